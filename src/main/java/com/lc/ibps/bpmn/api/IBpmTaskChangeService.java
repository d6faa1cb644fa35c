package com.lc.ibps.bpmn.api;

import com.lc.ibps.bpmn.persistence.entity.BpmTaskChangePo;
import com.lc.ibps.cloud.entity.APIPageList;
import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIResult;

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
 * 描述：任务信息修改 服务类接口
 * </pre>
 */
@Validated
@RequestMapping("/bpm/task/change")
@RestController
public interface IBpmTaskChangeService {

	/**
	 * 查询任务信息修改列表
	 * 
	 * @param apiRequest
	 *            api请求对象
	 * @return APIResult
	 */
	@RequestMapping(value = "/query",method = RequestMethod.POST)
	APIResult<APIPageList<BpmTaskChangePo>> query(@RequestBody(required=true) APIRequest apiRequest);
	
	/**
	 * 获取任务信息修改对象
	 * 
	 * @param id
	 *            主键值
	 * @return APIResult 操作结果状态
	 */
	@RequestMapping(value = "/get",method = RequestMethod.GET)
	APIResult<BpmTaskChangePo> get(@NotBlank(message = "{com.lc.ibps.bpmn.provider.public.id}") @RequestParam(name="id",required=true) String id);

	/**
	 * 批量删除任务信息修改对象
	 * 
	 * @param ids
	 *            主键值数组
	 * @return APIResult 操作结果状态
	 */
	@RequestMapping(value = "/remove",method = RequestMethod.POST)
	APIResult<Void> remove(@NotEmpty(message = "{com.lc.ibps.bpmn.provider.public.ids}") @RequestParam(name="ids",required=true) String[] ids);

	/**
	 * <pre>
	 * 修改任务信息修改状态
	 * </pre>
	 * @param id
	 * @param status
	 * @return
	 * APIResult<Void>
	 */
	@RequestMapping(value = "/setStatus",method = RequestMethod.POST)
	APIResult<Void> setStatus(
			@NotBlank(message = "{com.lc.ibps.bpmn.provider.public.id}") @RequestParam(name="id",required=true) String id,
			@RequestParam(name="status",required=false,defaultValue="cancel") String status);
	
	/**
	 * <pre>
	 * 检查任务允许的流转操作
	 * 接口参数	<Table>
	 * <tr><td>参数</td><td>类型</td><td>默认值</td><td>描述</td></tr>
	 * <tr><td>taskId</td><td>String</td><td></td><td>任务ID</td></tr>
	 * </Table>
	 * </pre>
	 * @param taskId
	 * @return
	 */
	@RequestMapping(value = "/allowShfit",method = RequestMethod.GET)
	APIResult<Map<String,Boolean>> allowShfit(@NotBlank(message = "{com.lc.ibps.bpmn.provider.public.taskId}") @RequestParam(name="taskId",required=true) String taskId);
	
	/**
	 * <pre>
	 * 获取任务信息修改的编辑数据
	 *<table>
	 * <tr><td>参数</td><td>类型</td><td>默认值</td><td>描述</td></tr>
	 * <tr><td>id</td><td>String</td><td></td><td>主键</td></tr>
	 * <tr><td>taskId</td><td>String</td><td></td><td>任务ID</td></tr>
	 * </table>
	 * </pre>
	 * @param id
	 * @param taskId
	 * @return 
	 * APIResult<BpmTaskChangePo>
	 */
	@RequestMapping(value = "/edit",method = RequestMethod.GET)
	APIResult<BpmTaskChangePo> edit(@RequestParam(name="id",required=false) String id,
			  @RequestParam(name="taskId",required=false) String taskId);
	
	
}
