/*
 * Saves a task change record through BpmTaskService.saveChange and reports what that returns under
 * the variable name id.
 */
package com.lc.ibps.bpmn.provider;

import org.springframework.stereotype.Service;

import com.lc.ibps.bpmn.api.IBpmTaskChangeMgrService;
import com.lc.ibps.bpmn.persistence.entity.BpmTaskChangePo;
import com.lc.ibps.bpmn.service.BpmTaskService;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.cloud.provider.GenericProvider;

/**
 * 任务转办的保存
 */
@Service
public class BpmTaskChangeMgrProvider extends GenericProvider implements IBpmTaskChangeMgrService {

	private final BpmTaskService taskService;

	public BpmTaskChangeMgrProvider(BpmTaskService taskService) {
		this.taskService = taskService;
	}

	@Override
	public APIResult<Void> save(BpmTaskChangePo po) {
		// The service result is exposed under the key id, as in BpmTaskChangeAssignMgrProvider.
		return variable("id", taskService.saveChange(po));
	}
}
