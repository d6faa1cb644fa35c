package com.lc.ibps.bpmn.api;

import com.lc.ibps.cloud.entity.APIResult;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * 流程催办服务接口Service.
 * 
 */
@Validated
@RequestMapping("/bpm/reminder")
@RestController
public interface IBpmReminderService {

	/**
	 * 执行流程催办.
	 * 
	 * @return
	 * 			操作结果状态.
	 */
	@RequestMapping(value = "/execute",method = RequestMethod.POST)
	APIResult<Void> execute();

}
