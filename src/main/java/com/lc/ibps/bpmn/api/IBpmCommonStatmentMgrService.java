package com.lc.ibps.bpmn.api;

import com.lc.ibps.bpmn.persistence.entity.BpmCommonStatmentPo;
import com.lc.ibps.cloud.entity.APIResult;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * 常用数据条件设置 API
 *
 */
@Validated
@RequestMapping("/bpm/common/statment")
@RestController
public interface IBpmCommonStatmentMgrService {
	
	/**
	 * 保存常用数据条件设置表
	 * 
	 * @param bpmCommonStatment
	 * @return
	 */
	@RequestMapping(value = "/save", method = RequestMethod.POST)
	public APIResult<Void> save(@RequestBody(required = true) @Valid BpmCommonStatmentPo bpmCommonStatment);

}
