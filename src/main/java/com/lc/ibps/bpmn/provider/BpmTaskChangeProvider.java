/*
 * Manages task change records. Paged query, lookup and removal go straight to the inherited
 * repository; status changes, the check of allowed shift actions and editing go to BpmTaskService.
 * Removal also deletes the assignee rows that point at each change.
 */
package com.lc.ibps.bpmn.provider;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

import com.lc.ibps.bpmn.api.IBpmTaskChangeService;
import com.lc.ibps.bpmn.persistence.entity.BpmTaskChangeAssignPo;
import com.lc.ibps.bpmn.persistence.entity.BpmTaskChangePo;
import com.lc.ibps.bpmn.service.BpmTaskService;
import com.lc.ibps.cloud.entity.*;
import com.lc.ibps.cloud.provider.GenericProvider;

/**
 * 任务转办：查询、删除（连同受理人）、状态与可用的操作
 */
@Service
public class BpmTaskChangeProvider extends GenericProvider implements IBpmTaskChangeService {

	private final BpmTaskService taskService;

	public BpmTaskChangeProvider(BpmTaskService taskService) {
		this.taskService = taskService;
	}

	@Override
	public APIResult<APIPageList<BpmTaskChangePo>> query(APIRequest apiRequest) {
		return result(repository.query(BpmTaskChangePo.class, getQueryFilter(apiRequest)));
	}

	@Override
	public APIResult<BpmTaskChangePo> get(String id) {
		return result(repository.get(BpmTaskChangePo.class, id));
	}

	@Override
	public APIResult<Void> remove(String[] ids) {
		// Assignee rows that refer to a change through taskChangeId are removed before the changes
		// themselves. E.g. ids [c1] first removes each assignee with taskChangeId c1 and then
		// change c1. List.of throws a NullPointerException if any id is null.
		repository.removeBy(BpmTaskChangeAssignPo.class, "taskChangeId", List.of(ids));
		repository.remove(BpmTaskChangePo.class, List.of(ids));
		return result(null);
	}

	@Override
	public APIResult<Void> setStatus(String id, String status) {
		// The status string is passed as given; which values are accepted is checked in
		// setChangeStatus.
		taskService.setChangeStatus(id, status);
		return result(null);
	}

	@Override
	public APIResult<Map<String, Boolean>> allowShfit(String taskId) {
		return result(taskService.allowShift(taskId));
	}

	@Override
	public APIResult<BpmTaskChangePo> edit(String id, String taskId) {
		// Both id and taskId are forwarded, and the record is built by editChange.
		return result(taskService.editChange(id, taskId));
	}
}
