package com.lc.ibps.office.api;

import com.lc.ibps.bpmn.persistence.entity.BpmApprovePo;
import com.lc.ibps.bpmn.persistence.entity.BpmInstPo;
import com.lc.ibps.bpmn.persistence.entity.BpmTaskPo;
import com.lc.ibps.cloud.entity.APIPageList;
import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIResult;

import org.hibernate.validator.constraints.NotBlank;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 微服务接口：我收到的服务接口。
 */
@Validated
@RequestMapping("/bpm/received")
@RestController
public interface IBpmReceivedService {
	/**
	 * 查询待办任务。
	 *
	 * @param apiRequest
	 * @return
	 */
	@RequestMapping(value = "/query/pending", method = RequestMethod.POST)
	public APIResult<APIPageList<BpmTaskPo>> pending(@RequestBody APIRequest apiRequest);

	/**
	 * 查询所有已办任务。
	 *
	 * @param apiRequest
	 * @return
	 */
	@RequestMapping(value = "/query/handled", method = RequestMethod.POST)
	public APIResult<APIPageList<BpmInstPo>> handled(@RequestBody APIRequest apiRequest);

	/**
	 * 查询我的已办任务。
	 *
	 * @param apiRequest
	 * @return
	 */
	@RequestMapping(value = "/query/handled/my", method = RequestMethod.POST)
	public APIResult<APIPageList<BpmInstPo>> myHandled(@RequestBody APIRequest apiRequest);

	/**
	 * 查询已阅任务。
	 *
	 * @param apiRequest
	 * @return
	 */
	@RequestMapping(value = "/query/completed", method = RequestMethod.POST)
	public APIResult<APIPageList<BpmInstPo>> completed(@RequestBody APIRequest apiRequest);

	/**
	 * 查询可撤回事项。
	 *
	 * @param apiRequest
	 * @return
	 */
	@RequestMapping(value = "/query/handled/revokable", method = RequestMethod.POST)
	public APIResult<APIPageList<BpmInstPo>> handledRevokable(@RequestBody APIRequest apiRequest);

	/**
	 * 查询传阅事项。
	 *
	 * @param apiRequest
	 * @return
	 */
	@RequestMapping(value = "/query/handled/task", method = RequestMethod.POST)
	public APIResult<APIPageList<BpmApprovePo>> handledTask(@RequestBody APIRequest apiRequest);

	/**
	 * 对已办撤回
	 *
	 * @param procInstId 流程实例 id
	 * @param taskId     任务实例id
	 * @param nodeId     节点Id
	 * @return
	 */
	@RequestMapping(value = "/revoke", method = RequestMethod.POST)
	public APIResult<Void> revoke(@NotBlank(message = "{com.lc.ibps.bpmn.provider.public.procInstId}") @RequestParam(name = "procInstId", required = true) String procInstId,
								  @NotBlank(message = "{com.lc.ibps.bpmn.provider.public.taskId}") @RequestParam(name = "taskId", required = true) String taskId,
								  @NotBlank(message = "{com.lc.ibps.bpmn.provider.public.nodeId}") @RequestParam(name = "nodeId", required = true) String nodeId);

}
