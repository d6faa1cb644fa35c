package com.lc.ibps.bpmn.api;

import com.lc.ibps.bpmn.persistence.entity.BpmTaskChangePo;
import com.lc.ibps.cloud.entity.APIResult;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * <pre>
 * 描述：任务信息修改 服务类接口
 * </pre>
 */
@Validated
@RequestMapping("/bpm/task/change")
@RestController
public interface IBpmTaskChangeMgrService {

	/**
	 * <pre>
	 * 保存任务信息修改对象
	 * </pre>
	 * @param po
	 * @return
	 * APIResult<Void>
	 */
	@RequestMapping(value = "/save",method = RequestMethod.POST)
	APIResult<Void> save(@RequestBody(required=true) @Valid BpmTaskChangePo po);
	
}
