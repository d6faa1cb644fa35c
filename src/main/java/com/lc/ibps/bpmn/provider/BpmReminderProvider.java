/*
 * Runs task reminders on demand by calling BpmTaskService.remind, which takes no arguments, and
 * returns result(null) once it finishes.
 */
package com.lc.ibps.bpmn.provider;

import org.springframework.stereotype.Service;

import com.lc.ibps.bpmn.api.IBpmReminderService;
import com.lc.ibps.bpmn.service.BpmTaskService;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.cloud.provider.GenericProvider;

/**
 * 催办的执行
 */
@Service
public class BpmReminderProvider extends GenericProvider implements IBpmReminderService {

	private final BpmTaskService taskService;

	public BpmReminderProvider(BpmTaskService taskService) {
		this.taskService = taskService;
	}

	@Override
	public APIResult<Void> execute() {
		// Runs in the caller's thread, so the response comes only after remind returns.
		taskService.remind();
		return result(null);
	}
}
