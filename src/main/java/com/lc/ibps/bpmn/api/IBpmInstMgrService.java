package com.lc.ibps.bpmn.api;

import com.lc.ibps.bpmn.api.model.task.IBpmTaskApproval;
import com.lc.ibps.bpmn.persistence.entity.BpmInstPo;
import com.lc.ibps.bpmn.persistence.model.FlowHistoryVo;
import com.lc.ibps.bpmn.vo.PreStartVo;
import com.lc.ibps.cloud.entity.APIResult;

import java.util.List;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * <pre>
 * 描述：流程实例表 服务类接口
 * </pre>
 */
@Validated
@RequestMapping("/bpm/instance")
@RestController
public interface IBpmInstMgrService {

	/**
	 * <pre>
	 * 保存流程实例对象
	 * </pre>
	 * @param po
	 * @return
	 * APIResult<Void>
	 */
	@RequestMapping(value = "/save",method = RequestMethod.POST)
	APIResult<Void> save(@RequestBody(required=true) @Valid BpmInstPo po);
	
	
	/**
	 * <pre>
	 * 获取任务审批历史列表
	 * </pre>
	 * @param flowHistoryVo
	 * @return
	 */
	@RequestMapping(value = "flowHistory", method = RequestMethod.POST)
	APIResult<List<IBpmTaskApproval>> flowHistory(@RequestBody(required=true) @Valid FlowHistoryVo flowHistoryVo);

	
	/**
	 *<pre>
	 * 从开始节点向后流转
	 * <table>
	 * <tr><td>参数</td><td>类型</td><td>默认值</td><td>描述</td></tr>
	 * <tr><td>preStartVo</td><td>PreStartVo</td><td></td><td>数据对象</td></tr>
	 * </table>
	 *</pre>
	 * @param preStartVo
	 * @return
	 */
	@RequestMapping(value = "startOutgoing",method = RequestMethod.POST)
	APIResult<Void> startOutgoing(@RequestBody(required=true) @Valid PreStartVo preStartVo);

	
	
}
