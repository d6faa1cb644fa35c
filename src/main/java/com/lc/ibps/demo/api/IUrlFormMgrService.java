/*
 * Declares a single POST save endpoint for demo URL forms, taking an ActionCmd and returning an
 * APIResult without payload.
 */
package com.lc.ibps.demo.api;

import com.lc.ibps.bpmn.api.cmd.ActionCmd;
import com.lc.ibps.cloud.entity.APIResult;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * Shares its base path with IUrlFormService, which maps the read and delete routes.
 */
@Validated
@RequestMapping("/bpm/demo/url/form")
@RestController
public interface IUrlFormMgrService {
	/**
	 * 新增或保存。
	 *
	 * @param cmd 命令对象， ActionCmd。
	 */
	@RequestMapping(value = "/save", method = RequestMethod.POST)
	public APIResult<Void> save(ActionCmd cmd);
}
