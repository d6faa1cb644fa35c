package com.lc.ibps.bpmn.api;

import com.lc.ibps.bpmn.persistence.entity.BpmOperLogPo;
import com.lc.ibps.cloud.entity.APIResult;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * <pre>
 * 描述：流程操作日志 服务类接口
 * </pre>
 */
@Validated
@RequestMapping("/bpm/oper/log")
@RestController
public interface IBpmOperLogMgrService {

	/**
	 * <pre>
	 * 保存流程操作日志
	 * </pre>
	 * @param bpmOperLogPo
	 * APIResult<Void>
	 */
	@RequestMapping(value = "/save",method = RequestMethod.POST)
	APIResult<Void> save(@RequestBody(required=true) @Valid BpmOperLogPo bpmOperLogPo);

}
