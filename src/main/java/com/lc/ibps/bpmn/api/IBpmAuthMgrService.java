package com.lc.ibps.bpmn.api;

import com.lc.ibps.bpmn.persistence.entity.BpmAuthPo;
import com.lc.ibps.cloud.entity.APIResult;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * 流程授权 API
 *
 */
@Validated
@RequestMapping("/bpm/auth")
@RestController
public interface IBpmAuthMgrService {

	/**
	 * 保存流程授权表
	 * 
	 * @param bpmAuth
	 * @return
	 */
	@RequestMapping(value = "/save", method = RequestMethod.POST)
	public APIResult<Void> save(@RequestBody(required = true) @Valid BpmAuthPo bpmAuth);
	
}
