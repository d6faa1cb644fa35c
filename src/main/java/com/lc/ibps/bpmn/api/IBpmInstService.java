package com.lc.ibps.bpmn.api;

import com.lc.ibps.bpmn.api.model.inst.IBpmProcInst;
import com.lc.ibps.bpmn.api.model.task.IBpmTaskApproval;
import com.lc.ibps.bpmn.persistence.entity.BpmInstPo;
import com.lc.ibps.bpmn.vo.BusDataStartVo;
import com.lc.ibps.cloud.entity.APIPageList;
import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIResult;

import java.util.List;
import java.util.Map;

import org.hibernate.validator.constraints.NotBlank;
import org.hibernate.validator.constraints.NotEmpty;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <pre>
 * 描述：流程实例表 服务类接口
 * </pre>
 */
@Validated
@RequestMapping("/bpm/instance")
@RestController
public interface IBpmInstService {

	/**
	 * 查询流程实例列表
	 * 
	 * @param apiRequest
	 *            api请求对象
	 * @return APIResult
	 */
	@RequestMapping(value = "/query",method = RequestMethod.POST)
	APIResult<APIPageList<BpmInstPo>> query(@RequestBody(required=true) APIRequest apiRequest);
	
	/**
	 * 获取流程实例对象
	 * 
	 * @param id
	 *            主键值
	 * @return APIResult 操作结果状态
	 */
	@RequestMapping(value = "/get",method = RequestMethod.GET)
	APIResult<BpmInstPo> get(@NotBlank(message = "{com.lc.ibps.bpmn.provider.public.id}") @RequestParam(name="id",required=true) String id);

	/**
	 * 保存草稿
	 * @param apiRequest
	 * @return
	 */
	@RequestMapping(value = "/saveDraft",method = RequestMethod.POST)
	APIResult<Void> saveDraft(@RequestBody(required=true)  APIRequest apiRequest);

	
	/**
	 * 批量删除流程实例对象
	 * 
	 * @param ids
	 *            主键值数组
	 * @return APIResult 操作结果状态
	 */
	@RequestMapping(value = "/remove",method = RequestMethod.POST)
	APIResult<Void> remove(@NotEmpty(message = "{com.lc.ibps.bpmn.public.instance.ids}") @RequestParam(name="ids",required=true) String[] ids);

	/**
	 * <pre>
	 * 获取开始节点的发起数据
	 * </pre>
	 * @param defId
	 * @param defKey
	 * @param proInstId
	 * 			  父流程实例ID
	 * @return
	 */
	@RequestMapping(value = "/toStart",method = RequestMethod.POST)
	APIResult<Map<String,Object>> toStart(@NotBlank(message = "{com.lc.ibps.bpmn.provider.public.defId}") @RequestParam(name="defId",required=true) String defId,
										  @NotBlank(message = "{com.lc.ibps.bpmn.provider.public.defKey}") @RequestParam(name="defKey",required=true) String defKey,
										  @RequestParam(name="proInstId",required=false) String proInstId) ;

	
	
	/**
	 * <pre>
	 * 启动流程
	 * </pre>
	 * @param apiRequest
	 * @return
	 */
	@RequestMapping(value = "/start",method = RequestMethod.POST)
	APIResult<Void> start(@RequestBody(required=true) APIRequest apiRequest);
	
	/**
	 * 异步启动流程
	 * @param apiRequest
	 * @return
	 */
	@RequestMapping(value = "/start/async",method = RequestMethod.POST)
	APIResult<Void> startAsync(@RequestBody(required=true) APIRequest apiRequest) ;

	/**
	 *<pre>
	 * 获取表单数据
	 * 参数
	 * <table>
	 * <tr><td>参数</td><td>类型</td><td>默认值</td><td>描述</td></tr>
	 * <tr><td>defId</td><td>String</td><td></td><td>流程定义ID</td></tr>
	 * <tr><td>proInstId</td><td>String</td><td></td><td>父流程实例ID</td></tr>
	 * </table>
	 *</pre>
	 * @param defId  
	 * @param proInstId
	 * @return
	 */
	@RequestMapping(value="getFormData",method = RequestMethod.GET)
	APIResult<Map<String,Object>> getFormData(@NotBlank(message = "{com.lc.ibps.bpmn.provider.public.defId}")  @RequestParam(name="defId",required=true) String defId,
															   @RequestParam(name="proInstId",required=false)String proInstId);

	/**
	 *<pre>
	 * 根据实例ID获取实例表单信息
	 * 参数<table>
	 * <tr><td>参数</td><td>类型</td><td>默认值</td><td>描述</td></tr>
	 * <tr><td>instId</td><td>String</td><td></td><td>实例ID</td></tr>
	 * </table>
	 *</pre>
	 * @param instId 
	 * @return
	 */
	@RequestMapping(value = "instFormInfo",method = RequestMethod.GET)
	APIResult<Map<String,Object>> instFormInfo(@NotBlank(message = "{com.lc.ibps.bpmn.provider.BpmInstProvider.instFormInfo.instId}")  @RequestParam(name="instId",required=true)String instId);
	
	/**
	 * <pre>
	 * 根据批次获取流程流转信息
	 * 接口参数
	 * <table>
	 * <tr><td>参数</td><td>类型</td><td>默认值</td><td>描述</td></tr>
	 * <tr><td>batch</td><td>String</td><td></td><td>批次</td></tr>
	 * </table>
	 * </pre>
	 * @param batch
	 * @return
	 */
	@RequestMapping(value = "flowHistorySign",method = RequestMethod.GET)
	APIResult<List<IBpmTaskApproval>> flowHistorySign(@NotBlank(message = "{com.lc.ibps.bpmn.provider.BpmInstProvider.flowHistorySign.batch}")  @RequestParam(name="batch",required=true)String batch);
	
	/**
	 * <pre>
	 * 获取调用的子流程
	 * <table>
	 * <tr><td>参数</td><td>类型</td><td>默认值</td><td>描述</td></tr>
	 * <tr><td>instId</td><td>String</td><td></td><td>实例ID</td></tr>
	 * <tr><td>nodeId</td><td>String</td><td></td><td>节点ID</td></tr>
	 * </table>
	 * </pre>
	 * @param instId
	 * @param nodeId
	 * @return
	 */
	@RequestMapping(value = "flowHistoryCallSub",method = RequestMethod.GET)
	APIResult<List<List<IBpmTaskApproval>>> flowHistoryCallSub(@NotBlank(message = "{com.lc.ibps.bpmn.provider.BpmInstProvider.instFormInfo.instId}") @RequestParam(name="instId",required=true) String instId,
																   @NotBlank(message = "{com.lc.ibps.bpmn.provider.public.nodeId}") @RequestParam(name="nodeId",required=true)String nodeId);
	
	/**
	 * <pre>
	 * 获取流程图
	 * <table>
	 * <tr><td>参数</td><td>类型</td><td>默认值</td><td>描述</td></tr>
	 * <tr><td>id</td><td>String</td><td></td><td>实例ID</td></tr>
	 * <tr><td>defKey</td><td>String</td><td></td><td>流程KEY</td></tr>
	 * <tr><td>bizKey</td><td>String</td><td></td><td>业务KEY</td></tr>
	 * </table>
	 * </pre>
	 * @param instId
	 * @param defKey
	 * @param bizKey
	 * @return
	 */
	@RequestMapping(value = "flowImage",method = RequestMethod.GET)
	APIResult<Map<String,Object>> flowImage(@NotBlank(message = "{com.lc.ibps.bpmn.provider.public.id}")  @RequestParam(name="id",required=true)String instId,
													  @NotBlank(message = "{com.lc.ibps.bpmn.provider.public.defKey}")   @RequestParam(name="defKey",required=true)String defKey,	  
													  @NotBlank(message = "{com.lc.ibps.bpmn.provider.BpmInstProvider.flowImage.bizKey}")  @RequestParam(name="bizKey",required=true)String bizKey);
	

	/**
	 * <pre>
	 * 获取流程图的XML
	 * 接口参数
	 * <table>
	 * <tr><td>参数</td><td>类型</td><td>默认值</td><td>描述</td></tr>
	 * <tr><td>instId</td><td>String</td><td></td><td>流程实例ID</td></tr>
	 * <tr><td>defId</td><td>String</td><td></td><td>流程定义ID</td></tr>
	 * <tr><td>defKey</td><td>String</td><td></td><td>流程定义KEY</td></tr>
	 * <tr><td>bizKey</td><td>String</td><td></td><td>业务KEY</td></tr>
	 * <tr><td>taskId</td><td>String</td><td></td><td>任务ID</td></tr>
	 * <tr><td>ignoreInstIdNull</td><td>boolean</td><td>false</td><td>是否忽略实例ID为空</td></tr>
	 * </table>
	 * </pre>
	 * @param instId
	 * @param defId
	 * @param defKey
	 * @param bizKey
	 * @param taskId
	 * @param ignoreInstIdNull
	 * @return
	 */
	@RequestMapping(value = "flowImageXml",method = RequestMethod.GET)
	APIResult<Map<String, Object>> flowImageXml( @RequestParam(name="instId",required=false) String instId,
															  @RequestParam(name="defId",required=false) String defId,
															  @RequestParam(name="defKey",required=false) String defKey,
															  @RequestParam(name="bizKey",required=false) String bizKey,
															  @RequestParam(name="taskId",required=false) String taskId,
															  @RequestParam(name="ignoreInstIdNull",required=false,defaultValue="false")boolean ignoreInstIdNull);
	
	/**
	 * <pre>
	 * 根据流程KEY和业务KEY获取实例对象
	 * 接口参数:
	 * <table><tr><td>参数</td><td>类型</td><td>默认值</td><td>描述</td></tr>
	 * <tr><td>defKey</td><td>String</td><td></td><td>流程KEY</td></tr>
	 * <tr><td>bizKey</td><td>String</td><td></td><td>业务Key</td></tr></table>
	 * </pre>
	 */
	@RequestMapping(value = "getByDefKeyBizKey",method = RequestMethod.GET)
	APIResult<IBpmProcInst> getByDefKeyBizKey(@RequestParam(name="defKey",required=false) String defKey,
														 @RequestParam(name="bizKey",required=false) String bizKey);
	
	/**
	 * <pre>
	 * 获取业务KEY对应流程的当前状态
	 * 参数<table>
	 * <tr><td>参数</td><td>类型</td><td>默认值</td><td>描述</td></tr>
	 * <tr><td>bizKey</td><td>String</td><td></td><td>业务Key</td></tr>
	 * </table>
	 * </pre>
	 * @param bizKey
	 * @return
	 */
	@RequestMapping(value = "getActionStatus",method = RequestMethod.GET)
	APIResult<String> getActionStatus(@NotBlank(message = "{com.lc.ibps.bpmn.provider.BpmInstProvider.flowImage.bizKey}") @RequestParam(name="bizKey",required=true) String bizKey);

	
	/**
	 * <pre>
	 * 从列表启动流程
	 * <table>
	 * <tr><td>参数</td><td>类型</td><td>默认值</td><td>描述</td></tr>
	 * <tr><td>ids</td><td>String[]</td><td></td><td>数据ID</td></tr>
	 * <tr><td>formKey</td><td>String</td><td></td><td>表单标识</td></tr>
	 * <tr><td>defKey</td><td>String</td><td></td><td>流程KEY</td></tr>
	 * </table>
	 * </pre>
	 */
	@RequestMapping(value = "/startFlowFromList",method = RequestMethod.POST)
	APIResult<String> startFlowFromList(@NotEmpty(message = "{com.lc.ibps.form.ids}") @RequestParam(name="ids",required=true) String[] ids,
													@NotBlank(message = "{com.lc.ibps.form.formKey}") @RequestParam(name="formKey",required=true) String formKey,
													@NotBlank(message = "{com.lc.ibps.bpmn.provider.public.defKey}") @RequestParam(name="defKey",required=true) String defKey);
	
	/**
	 * <pre>
	 * 从列表异步启动流程
	 *<table>
	 * <tr><td>参数</td><td>类型</td><td>默认值</td><td>描述</td></tr>
	 * <tr><td>ids</td><td>String[]</td><td></td><td>数据ID</td></tr>
	 * <tr><td>formKey</td><td>String</td><td></td><td>表单标识</td></tr>
	 * <tr><td>defKey</td><td>String</td><td></td><td>流程KEY</td></tr>
	 * </table>
	 * </pre>
	 */
	@RequestMapping(value = "/startFlowFromList/async",method = RequestMethod.POST)
	APIResult<String> startFlowFromListAsync(@NotEmpty(message = "{com.lc.ibps.form.ids}") @RequestParam(name="ids",required=true) String[] ids,
													@NotBlank(message = "{com.lc.ibps.form.formKey}") @RequestParam(name="formKey",required=true) String formKey,
													@NotBlank(message = "{com.lc.ibps.bpmn.provider.public.defKey}") @RequestParam(name="defKey",required=true) String defKey);
	
	/**
	 * <pre>
	 * 从表单启动流程(一个数据ID)
	 * 接口参数<table>
	 * <tr><td>参数</td><td>类型</td><td>默认值</td><td>描述</td></tr>
	 * <tr><td>busDataStartVo</td><td>BusDataStartVo</td><td></td> <td>发起流程参数，详情参考<code>BusDataStartVo</code></td></tr>
	 * </table>
	 * </pre>
	 */
    @RequestMapping(value = "/startFlowFromEdit",method = RequestMethod.POST)
	APIResult<String> startFlowFromEdit(@RequestBody(required=true) BusDataStartVo busDataStartVo);


    /**
     * <pre>
     * 从表单异步启动流程(一个数据ID)
     * 接口参数<table>
     * <tr><td>参数</td><td>类型</td><td>默认值</td><td>描述</td></tr>
     * <tr><td>busDataStartVo</td><td>BusDataStartVo</td><td></td> <td>发起流程参数，详情参考<code>BusDataStartVo</code></td></tr>
     * </table>
     * </pre>
     */
	@RequestMapping(value = "/startFlowFromEdit/async",method = RequestMethod.POST)
	APIResult<String> startFlowFromEditAsync(@RequestBody(required=true) BusDataStartVo busDataStartVo);

	
	
}
