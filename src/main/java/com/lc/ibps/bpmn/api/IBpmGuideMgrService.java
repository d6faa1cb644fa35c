package com.lc.ibps.bpmn.api;

import com.lc.ibps.bpmn.persistence.entity.BpmGuidePo;
import com.lc.ibps.cloud.entity.APIResult;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * 流程指引配置 API
 *
 */
@Validated
@RequestMapping("/bpm/bpmGuide")
@RestController
public interface IBpmGuideMgrService {
	
	/**
	 * 保存流程指引配置表
	 * 
	 * @param bpmGuide
	 * @return
	 */
	@RequestMapping(value = "/save", method = RequestMethod.POST)
	public APIResult<Void> save(@RequestBody(required = true) @Valid BpmGuidePo bpmGuide);
	
}
