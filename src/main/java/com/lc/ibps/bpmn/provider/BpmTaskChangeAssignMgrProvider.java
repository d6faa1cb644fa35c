/*
 * Saves an assignee record of a task change through BpmTaskService.saveChangeAssign, not through
 * the repository.
 */
package com.lc.ibps.bpmn.provider;

import org.springframework.stereotype.Service;

import com.lc.ibps.bpmn.api.IBpmTaskChangeAssignMgrService;
import com.lc.ibps.bpmn.persistence.entity.BpmTaskChangeAssignPo;
import com.lc.ibps.bpmn.service.BpmTaskService;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.cloud.provider.GenericProvider;

/**
 * 任务转办受理人的保存
 */
@Service
public class BpmTaskChangeAssignMgrProvider extends GenericProvider implements IBpmTaskChangeAssignMgrService {

	private final BpmTaskService taskService;

	public BpmTaskChangeAssignMgrProvider(BpmTaskService taskService) {
		this.taskService = taskService;
	}

	@Override
	public APIResult<Void> save(BpmTaskChangeAssignPo po) {
		// The value saveChangeAssign returns is reported under the key id and not as the result
		// body.
		return variable("id", taskService.saveChangeAssign(po));
	}
}
