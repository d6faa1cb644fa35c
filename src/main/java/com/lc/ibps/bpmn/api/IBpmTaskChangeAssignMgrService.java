package com.lc.ibps.bpmn.api;

import com.lc.ibps.bpmn.persistence.entity.BpmTaskChangeAssignPo;
import com.lc.ibps.cloud.entity.APIResult;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * <pre>
 * 描述：任务流转指定执行人原始信息 服务类接口
 * </pre>
 */
@Validated
@RequestMapping("/bpm/task/change/assign")
@RestController
public interface IBpmTaskChangeAssignMgrService {

	/**
	 * <pre>
	 * 保存任务流转指定执行人原始信息对象
	 * </pre>
	 * @param po
	 * @return
	 * APIResult<Void>
	 */
	@RequestMapping(value = "/save",method = RequestMethod.POST)
	APIResult<Void> save(@RequestBody(required=true) @Valid BpmTaskChangeAssignPo po);
	
}
