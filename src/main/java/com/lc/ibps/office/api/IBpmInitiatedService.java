package com.lc.ibps.office.api;

import com.lc.ibps.bpmn.persistence.entity.BpmDefinePo;
import com.lc.ibps.bpmn.persistence.entity.BpmInstPo;
import com.lc.ibps.cloud.entity.APIPageList;
import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIResult;

import org.hibernate.validator.constraints.NotEmpty;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 微服务接口：我发起的服务接口。
 */
@Validated
@RequestMapping("/bpm/initiated")
@RestController
public interface IBpmInitiatedService {
	/**
	 * 查询新建流程列表。
	 *
	 * @param apiRequest
	 * @return
	 */
	@RequestMapping(value = "/query/process/new", method = RequestMethod.POST)
	public APIResult<APIPageList<BpmDefinePo>> processNew(@RequestBody APIRequest apiRequest);

	/**
	 * 查询收藏的流程列表。
	 *
	 * @param apiRequest
	 * @return
	 */
	@RequestMapping(value = "/query/favorited", method = RequestMethod.POST)
	public APIResult<APIPageList<BpmDefinePo>> favorited(@RequestBody APIRequest apiRequest);

	/**
	 * 查询我请求的流程列表(正在审批中的流程)。
	 *
	 * @param apiRequest
	 * @return
	 */
	@RequestMapping(value = "/query/my/requested", method = RequestMethod.POST)
	public APIResult<APIPageList<BpmInstPo>> myRequest(@RequestBody APIRequest apiRequest);

	/**
	 * 查询我办结的流程列表(审批完成的流程)。
	 *
	 * @param apiRequest
	 * @return
	 */
	@RequestMapping(value = "/query/my/completed", method = RequestMethod.POST)
	public APIResult<APIPageList<BpmInstPo>> myCompleted(@RequestBody APIRequest apiRequest);

	/**
	 * 查询我草稿的流程列表(未启动流程的草稿)。
	 *
	 * @param apiRequest
	 * @return
	 */
	@RequestMapping(value = "/query/my/draft", method = RequestMethod.POST)
	public APIResult<APIPageList<BpmInstPo>> myDraft(@RequestBody APIRequest apiRequest);

	/**
	 * 根据实例ID批量删除草稿。
	 *
	 * @param ids
	 * @return
	 */
	@RequestMapping(value = "/draft/remove", method = RequestMethod.POST)
	public APIResult<Void> removeDraft(@NotEmpty(message = "{com.lc.ibps.bpmn.provider.public.ids}") @RequestParam(name = "ids", required = true) String[] ids);
}
