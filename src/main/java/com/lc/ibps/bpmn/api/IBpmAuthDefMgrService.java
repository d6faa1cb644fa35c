package com.lc.ibps.bpmn.api;

import com.lc.ibps.bpmn.persistence.entity.BpmAuthDefPo;
import com.lc.ibps.cloud.entity.APIResult;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * 授权定义 API
 *
 */
@Validated
@RequestMapping("/bpm/auth/def")
@RestController
public interface IBpmAuthDefMgrService {
	
	/**
	 * 保存授权定义表
	 * 
	 * @param bpmAuthDef
	 * @return
	 */
	@RequestMapping(value = "/save", method = RequestMethod.POST)
	public APIResult<Void> save(@RequestBody(required = true) @Valid BpmAuthDefPo bpmAuthDef);

}
