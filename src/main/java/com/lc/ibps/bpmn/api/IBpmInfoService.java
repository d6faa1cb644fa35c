package com.lc.ibps.bpmn.api;

import com.lc.ibps.bpmn.api.constant.BpmOperTypeEnum;
import com.lc.ibps.bpmn.api.constant.DecideType;
import com.lc.ibps.bpmn.api.constant.ExtractType;
import com.lc.ibps.bpmn.api.constant.FollowMode;
import com.lc.ibps.bpmn.api.constant.LogicType;
import com.lc.ibps.bpmn.api.constant.MultiInstanceType;
import com.lc.ibps.bpmn.api.constant.NodeStatus;
import com.lc.ibps.bpmn.api.constant.NodeType;
import com.lc.ibps.bpmn.api.constant.PrivilegeMode;
import com.lc.ibps.bpmn.api.constant.ProcDefineTestStatus;
import com.lc.ibps.bpmn.api.constant.ProcInstStatus;
import com.lc.ibps.bpmn.api.constant.ScriptType;
import com.lc.ibps.bpmn.api.constant.ServiceTaskType;
import com.lc.ibps.bpmn.api.constant.TaskActionType;
import com.lc.ibps.bpmn.api.constant.TaskType;
import com.lc.ibps.bpmn.api.constant.TemplateType;
import com.lc.ibps.bpmn.api.constant.VariableType;
import com.lc.ibps.bpmn.api.constant.VoteResult;
import com.lc.ibps.bpmn.api.constant.VoteType;
import com.lc.ibps.bpmn.api.model.define.IBpmDefine;
import com.lc.ibps.cloud.entity.APIResult;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * 流程信息 API
 *
 */
@Validated
@RequestMapping("/bpm/info")
@RestController
public interface IBpmInfoService {
	
	/**
	 * 获取系统模块所有的流程测试状态<br/>
	 * 
	 * @return
	 */
	@RequestMapping(value = "/findProcDefineTestStatus", method = RequestMethod.GET)
	public APIResult<ProcDefineTestStatus[]> findProcDefineTestStatus();
	
	/**
	 * 获取系统模块所有的流程实例状态<br/>
	 * 
	 * @return
	 */
	@RequestMapping(value = "/findProcInstStatus", method = RequestMethod.GET)
	public APIResult<ProcInstStatus[]> findProcInstStatus();
	
	/**
	 * 获取系统模块所有的任务审批操作类型<br/>
	 * 
	 * @return
	 */
	@RequestMapping(value = "/findTaskActionType", method = RequestMethod.GET)
	public APIResult<TaskActionType[]>  findTaskActionType();
	
	/**
	 * 获取系统模块所有的服务任务类型<br/>
	 * 
	 * @return
	 */
	@RequestMapping(value = "/findServiceTaskType", method = RequestMethod.GET)
	public APIResult<ServiceTaskType[]> findServiceTaskType();
	
	/**
	 * 获取系统模块所有的脚本类型<br/>
	 * 
	 * @return
	 */
	@RequestMapping(value = "/findScriptType", method = RequestMethod.GET)
	public APIResult<ScriptType[]> findScriptType();
	
	/**
	 * 获取系统模块所有的权限定义类型<br/>
	 * 
	 * @return
	 */
	@RequestMapping(value = "/findPrivilegeMode", method = RequestMethod.GET)
	public APIResult<PrivilegeMode[]> findPrivilegeMode();
	
	
	/**
	 * 获取系统模块所有的节点类型<br/>
	 * 
	 * @return
	 */
	@RequestMapping(value = "/findNodeType", method = RequestMethod.GET)
	public APIResult<NodeType[]> findNodeType();
	
	/**
	 * 获取系统模块所有的节点状态类型<br/>
	 * 
	 * @return
	 */
	@RequestMapping(value = "/findNodeStatus", method = RequestMethod.GET)
	public APIResult<NodeStatus[]> findNodeStatus();
	
	/**
	 * 获取系统模块所有的多实例类型<br/>
	 * 
	 * @return
	 */
	@RequestMapping(value = "/findMultiInstanceType", method = RequestMethod.GET)
	public APIResult<MultiInstanceType[]> findMultiInstanceType();
	
	/**
	 * 获取系统模块所有的逻辑类型<br/>
	 * 
	 * @return
	 */
	@RequestMapping(value = "/findLogicType", method = RequestMethod.GET)
	public APIResult<LogicType[]> findLogicType();
	
	/**
	 * 获取系统模块所有的流程节点多任务跟随模式<br/>
	 * 
	 * @return
	 */
	@RequestMapping(value = "/findFollowMode", method = RequestMethod.GET)
	public APIResult<FollowMode[]> findFollowMode();
	
	/**
	 * 获取系统模块所有的数据外发URL取得方式<br/>
	 * 
	 * @return
	 */
	@RequestMapping(value = "/findExtractType", method = RequestMethod.GET)
	public APIResult<ExtractType[]> findExtractType();
	
	/**
	 * 获取系统模块所有的流程决策类型<br/>
	 * 
	 * @return
	 */
	@RequestMapping(value = "/findDecideType", method = RequestMethod.GET)
	public APIResult<DecideType[]> findDecideType();
	
	/**
	 * 获取系统模块所有的流程操作类型<br/>
	 * 
	 * @return
	 */
	@RequestMapping(value = "/findBpmOperType", method = RequestMethod.GET)
	public APIResult<BpmOperTypeEnum[]> findBpmOperType();
	
	
	/**
	 * 获取系统模块所有的任务类型<br/>
	 * 
	 * @return
	 */
	@RequestMapping(value = "/findTaskType", method = RequestMethod.GET)
	public APIResult<TaskType[]> findTaskType();
	
	
	/**
	 * 获取系统模块所有的模版类型<br/>
	 * 
	 * @return
	 */
	@RequestMapping(value = "/findTemplateType", method = RequestMethod.GET)
	public APIResult<TemplateType[]> findTemplateType();

	
	/**
	 * 获取系统模块所有的变量类型<br/>
	 * 
	 * @return
	 */
	@RequestMapping(value = "/findVariableType", method = RequestMethod.GET)
	public APIResult<VariableType[]> findVariableType();
	
	
	/**
	 * 获取系统模块所有的投票结果<br/>
	 * 
	 * @return
	 */
	@RequestMapping(value = "/findVoteResult", method = RequestMethod.GET)
	public APIResult<VoteResult[]> findVoteResult();
	
	/**
	 * 获取系统模块所有的投票类型<br/>
	 * 
	 * @return
	 */
	@RequestMapping(value = "/findVoteType", method = RequestMethod.GET)
	public APIResult<VoteType[]> findVoteType();
	
	/**
	 * 获取系统模块所有的流程定义状态<br/>
	 * 
	 * @return
	 */
	@RequestMapping(value = "/findBpmDefinitionState", method = RequestMethod.GET)
	public APIResult<IBpmDefine.STATE[]> findBpmDefinitionState();
}
