/*
 * Lists for work that reached the current user: open tasks, the instances they approved in and
 * their approval records, plus revoking a task. handledFilter finds the user's approvals and
 * limits the query to those instance ids. The running, completed and revokable variants add one
 * more filter or check on top of that.
 */
package com.lc.ibps.office.provider;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;

import com.lc.ibps.api.base.query.QueryFilter;
import com.lc.ibps.api.base.util.ContextUtil;
import com.lc.ibps.bpmn.api.constant.ProcInstStatus;
import com.lc.ibps.bpmn.persistence.entity.*;
import com.lc.ibps.bpmn.service.BpmTaskService;
import com.lc.ibps.cloud.entity.*;
import com.lc.ibps.cloud.provider.GenericProvider;
import com.lc.ibps.office.api.IBpmReceivedService;

/**
 * 我收到的：待办、办理过的实例与审批记录、撤回
 */
@Service
public class BpmReceivedProvider extends GenericProvider implements IBpmReceivedService {

	private final BpmTaskService taskService;

	public BpmReceivedProvider(BpmTaskService taskService) {
		this.taskService = taskService;
	}

	@Override
	public APIResult<APIPageList<BpmTaskPo>> pending(APIRequest apiRequest) {
		// Open tasks come from the task service rather than the repository, given the request
		// filter and the current user id.
		return result(taskService.userTasks(getQueryFilter(apiRequest), ContextUtil.getCurrentUserId()));
	}

	@Override
	public APIResult<APIPageList<BpmInstPo>> handled(APIRequest apiRequest) {
		return result(repository.query(BpmInstPo.class, handledFilter(apiRequest)));
	}

	@Override
	public APIResult<APIPageList<BpmInstPo>> myHandled(APIRequest apiRequest) {
		return result(repository.query(BpmInstPo.class, handledFilter(apiRequest).addFilter("status", ProcInstStatus.RUNNING.getKey())));
	}

	@Override
	public APIResult<APIPageList<BpmInstPo>> completed(APIRequest apiRequest) {
		// Ended instances match either the END or the MANUAL_END key.
		return result(repository.query(BpmInstPo.class, handledFilter(apiRequest).addFilter("status", List.of(ProcInstStatus.END.getKey(), ProcInstStatus.MANUAL_END.getKey()))));
	}

	@Override
	public APIResult<APIPageList<BpmInstPo>> handledRevokable(APIRequest apiRequest) {
		// An instance is kept only when taskService.revokable returns non-null for its id, a check
		// made for each instance.
		return result(repository.query(BpmInstPo.class, handledFilter(apiRequest), i -> taskService.revokable(i.id) != null));
	}

	@Override
	public APIResult<APIPageList<BpmApprovePo>> handledTask(APIRequest apiRequest) {
		// Approval records are filtered on auditor directly, not through handledFilter.
		return result(repository.query(BpmApprovePo.class, getQueryFilter(apiRequest).addFilter("auditor", ContextUtil.getCurrentUserId())));
	}

	@Override
	public APIResult<Void> revoke(String procInstId, String taskId, String nodeId) {
		taskService.revoke(procInstId, taskId, nodeId);
		return result(null);
	}

	/** 我办理过的实例 */
	private QueryFilter handledFilter(APIRequest request) {
		// Loads every approval by the user, takes their instance ids and drops duplicates, since
		// one user can approve several tasks in the same instance; e.g. approvals in instances A,
		// A and B give the id filter [A, B].
		return getQueryFilter(request).addFilter("id", repository.find(BpmApprovePo.class, "auditor", ContextUtil.getCurrentUserId()).stream()
				.map(a -> a.procInstId).distinct().collect(Collectors.toList()));
	}
}
