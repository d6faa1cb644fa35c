/*
 * Declares the read and delete REST endpoints for demo URL form records: a paged query taking a
 * JSON APIRequest body, a fetch by id, and a batch remove by an array of ids.
 */
package com.lc.ibps.demo.api;

import com.lc.ibps.bpmn.demo.persistence.entity.UrlFormPo;
import com.lc.ibps.cloud.entity.APIPageList;
import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIResult;

import org.hibernate.validator.constraints.NotBlank;
import org.hibernate.validator.constraints.NotEmpty;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Validated
@RequestMapping("/bpm/demo/url/form")
@RestController
public interface IUrlFormService {
	/**
	 * 分页查询。
	 *
	 * @param apiRequest
	 */
	@RequestMapping(value = "/query", method = RequestMethod.POST)
	public APIResult<APIPageList<UrlFormPo>> query(@RequestBody APIRequest apiRequest);

	/**
	 * 根据ID获取对象
	 *
	 * @param id
	 */
	@RequestMapping(value = "/get", method = RequestMethod.GET)
	public APIResult<UrlFormPo> get(@NotBlank(message = "{com.lc.ibps.bpmn.provider.public.id}") @RequestParam(name = "id") String id);

	/**
	 * 根据一个对象或ID批量删除。
	 *
	 * @param ids 删除的ID.
	 */
	@RequestMapping(value = "/remove", method = RequestMethod.POST)
	public APIResult<Void> remove(@NotEmpty(message = "{com.lc.ibps.bpmn.provider.public.ids}") @RequestParam(name = "ids", required = false) String[] ids);
}
