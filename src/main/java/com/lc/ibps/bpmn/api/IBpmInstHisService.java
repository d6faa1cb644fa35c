package com.lc.ibps.bpmn.api;

import com.lc.ibps.api.base.query.QueryFilter;
import com.lc.ibps.bpmn.persistence.entity.BpmInstHisPo;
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
 * <pre>
 * 描述：流程实例历史表 服务类接口
 * </pre>
 */
@Validated
@RequestMapping("/bpm/instance/history")
@RestController
public interface IBpmInstHisService {

	/**
	 * 查询流程实例历史列表
	 * 
	 * @param apiRequest
	 *            api请求对象
	 * @return APIResult
	 */
	@RequestMapping(value = "/query",method = RequestMethod.POST)
	APIResult<APIPageList<BpmInstHisPo>> query(@RequestBody(required=true) APIRequest apiRequest);

	/**
	 * 获取流程实例历史对象
	 * 
	 * @param id
	 *            主键值
	 * @return APIResult 操作结果状态
	 */
	@RequestMapping(value = "/get",method = RequestMethod.GET)
	APIResult<BpmInstHisPo> get(@NotBlank(message = "{com.lc.ibps.bpmn.provider.public.id}") @RequestParam(name="id",required=true) String id);

	/**
	 * <pre>
	 * 描述：查询流程实例历史列表(JSON)
	 * </pre>
	 * @param apiRequest
	 * @return
	 */
	@RequestMapping(value = "/normalPassJson",method = RequestMethod.POST)
	APIResult<APIPageList<BpmInstHisPo>> normalPassJson(@RequestBody(required=true) APIRequest apiRequest);
	
	/**
	 *<pre>
	 * 根据查询过滤器查询历史实例(供脚本使用)
	 *</pre>
	 * @param queryFilter 
	 * @return
	 * APIResult<APIPageList<BpmInstHisPo>>
	 */
	@RequestMapping(value = "/query4Script",method = RequestMethod.POST)
	APIResult<APIPageList<BpmInstHisPo>> query4Script(@RequestBody(required = true) QueryFilter queryFilter);

}
