package com.lc.ibps.bpmn.api;

import com.lc.ibps.bpmn.persistence.entity.BpmAgentPo;
import com.lc.ibps.cloud.entity.APIResult;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * 转授权 API
 * 
 */
@Validated
@RequestMapping("/bpm/agent")
@RestController
public interface IBpmAgentMgrService {

	/**
	 * 保存流程授权表
	 * 
	 * @param bpmAgent
	 * @return
	 */
	@RequestMapping(value = "/save", method = RequestMethod.POST)
	public APIResult<Void> save(@RequestBody(required = true) @Valid BpmAgentPo bpmAgent);

}
