/*
 * Saves a task and adds sign tasks by delegating to BpmTaskService; neither call returns a value
 * to the caller.
 */
package com.lc.ibps.bpmn.provider;

import org.springframework.stereotype.Service;

import com.lc.ibps.bpmn.api.IBpmTaskMgrService;
import com.lc.ibps.bpmn.persistence.entity.BpmTaskPo;
import com.lc.ibps.bpmn.persistence.model.DoAddSignTaskVo;
import com.lc.ibps.bpmn.service.BpmTaskService;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.cloud.provider.GenericProvider;

/**
 * 任务的保存与加签
 */
@Service
public class BpmTaskMgrProvider extends GenericProvider implements IBpmTaskMgrService {

	private final BpmTaskService taskService;

	public BpmTaskMgrProvider(BpmTaskService taskService) {
		this.taskService = taskService;
	}

	@Override
	public APIResult<Void> save(BpmTaskPo bpmTaskPo) {
		// The task goes through the task service and not the repository, unlike the other Mgr
		// providers that call saved.
		taskService.save(bpmTaskPo);
		return result(null);
	}

	@Override
	public APIResult<Void> doAddSignTask(DoAddSignTaskVo vo) {
		// The whole DoAddSignTaskVo is passed to addSign, and success shows only as a return
		// without an exception.
		taskService.addSign(vo);
		return result(null);
	}
}
