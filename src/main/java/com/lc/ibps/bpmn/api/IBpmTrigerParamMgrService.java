/*
 * Declares the save endpoint for process trigger parameters, whose mapping the implementing
 * controller inherits.
 */
package com.lc.ibps.bpmn.api;

import com.lc.ibps.bpmn.persistence.entity.BpmTrigerParamPo;
import com.lc.ibps.cloud.entity.APIResult;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * 
 * <pre>
 * 描述：流程触发参数 管理接口
 * </pre>
 */
@Validated
@RequestMapping("/bpm/triger/param")
@RestController
public interface IBpmTrigerParamMgrService {

	@RequestMapping(value = "/save", method = RequestMethod.POST)
	public APIResult<Void> save(@RequestBody(required = true) @Valid BpmTrigerParamPo bpmTrigerParamPo);
}
