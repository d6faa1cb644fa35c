package com.lc.ibps.bpmn.api;

import com.lc.ibps.bpmn.persistence.entity.BpmAgentDefPo;
import com.lc.ibps.cloud.entity.APIResult;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * 代理定义 API
 *
 */
@Validated
@RequestMapping("/bpm/agent/def")
@RestController
public interface IBpmAgentDefMgrService {

	/**
	 * 保存代理定义表
	 * 
	 * @param bpmAgentDef
	 * @return
	 */
	@RequestMapping(value = "/save", method = RequestMethod.POST)
	public APIResult<Void> save(@RequestBody(required = true) @Valid BpmAgentDefPo bpmAgentDef);
}
