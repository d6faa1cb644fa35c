/*
 * Declares the write endpoints for process task instances under the /bpm/task prefix, which the
 * implementing controller inherits. IBpmTaskService uses the same prefix, so a new path here must
 * not repeat one of its paths. Otherwise Spring reports an ambiguous mapping when both are
 * registered.
 */
package com.lc.ibps.bpmn.api;

import com.lc.ibps.bpmn.persistence.entity.BpmTaskPo;
import com.lc.ibps.bpmn.persistence.model.DoAddSignTaskVo;
import com.lc.ibps.cloud.entity.APIResult;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 *
 *<pre>
 * 描述：流程任务实例 管理接口
 *</pre>
 */
@Validated
@RequestMapping("/bpm/task")
@RestController
public interface IBpmTaskMgrService {

	@RequestMapping(value = "/save", method = RequestMethod.POST)
	public APIResult<Void> save(@RequestBody(required = true) @Valid BpmTaskPo bpmTaskPo);
	
	/**
	 * 选择方式设置 加签事项
	 */
	@RequestMapping(value = "/doAddSignTask", method = RequestMethod.POST)
	public APIResult<Void> doAddSignTask(@RequestBody(required = true) @Valid DoAddSignTaskVo vo);
}
