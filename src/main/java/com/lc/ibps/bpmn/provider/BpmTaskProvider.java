/*
 * Exposes task handling: paged queries, removal, and the data needed before acting (doNext,
 * toStart, toAgree, toReject, toAddSign). It also covers the actions themselves, assignment,
 * locking and suspension. Most actions call a single BpmTaskService method. oppose and abandon
 * reuse agree, and the reject-to-starter and reject-to-previous variants reuse reject, so their
 * value objects are passed on as subtypes of what agree or reject takes. Each Async variant hands
 * the same work to BpmAsyncService.run and returns result(null) straight away.
 */
package com.lc.ibps.bpmn.provider;

import java.util.*;

import org.springframework.stereotype.Service;

import com.lc.ibps.api.base.util.ContextUtil;
import com.lc.ibps.bpmn.api.IBpmTaskService;
import com.lc.ibps.bpmn.persistence.entity.BpmTaskPo;
import com.lc.ibps.bpmn.service.BpmAsyncService;
import com.lc.ibps.bpmn.service.BpmTaskService;
import com.lc.ibps.bpmn.vo.*;
import com.lc.ibps.cloud.entity.*;
import com.lc.ibps.cloud.provider.GenericProvider;

/**
 * 流程任务：办理、办理所需的数据与任务管理
 */
@Service
public class BpmTaskProvider extends GenericProvider implements IBpmTaskService {

	private final BpmTaskService taskService;
	private final BpmAsyncService asyncService;

	public BpmTaskProvider(BpmTaskService taskService, BpmAsyncService asyncService) {
		this.taskService = taskService;
		this.asyncService = asyncService;
	}

	@Override
	public APIResult<APIPageList<BpmTaskPo>> query(APIRequest apiRequest) {
		return result(repository.query(BpmTaskPo.class, getQueryFilter(apiRequest)));
	}

	@Override
	public APIResult<BpmTaskPo> get(String id) {
		return result(repository.get(BpmTaskPo.class, id));
	}

	@Override
	public APIResult<Void> remove(String[] ids) {
		// Removal goes through the task service, not the repository used by query and get.
		taskService.remove(ids);
		return result(null);
	}

	@Override
	public APIResult<Map<String, Object>> doNext(String taskId) {
		return result(taskService.doNext(taskId));
	}

	@Override
	public APIResult<Map<String, Object>> toStart(String taskId) {
		return result(taskService.toStart(taskId));
	}

	@Override
	public APIResult<Map<String, Object>> getFormData(String taskId, String dataTaskId) {
		// The form and data are built for taskId. When dataTaskId is given, only the data entry is
		// replaced by the one built for dataTaskId. E.g. taskId t2 with dataTaskId t1 gives t2's
		// form filled with t1's data. For put to work, toStart must return a mutable map.
		Map<String, Object> formData = taskService.toStart(taskId);
		if (dataTaskId != null) {
			formData.put("data", taskService.toStart(dataTaskId).get("data"));
		}
		return result(formData);
	}

	@Override
	public APIResult<Void> completeBatch(APIRequest apiRequest) {
		// completeBatch and complete make the same call, so any handling of several tasks happens
		// inside taskService.complete.
		taskService.complete(apiRequest);
		return result(null);
	}

	@Override
	public APIResult<Void> completeBatchAsync(APIRequest apiRequest) {
		// The request is captured by the lambda, and errors from complete do not reach this
		// response.
		asyncService.run(() -> taskService.complete(apiRequest));
		return result(null);
	}

	@Override
	public APIResult<Void> complete(APIRequest apiRequest) {
		taskService.complete(apiRequest);
		return result(null);
	}

	@Override
	public APIResult<Void> completeAsync(APIRequest apiRequest) {
		asyncService.run(() -> taskService.complete(apiRequest));
		return result(null);
	}

	@Override
	public APIResult<Void> agreeBatch(BpmActionAgreeBatchVo vo) {
		// taskIds is split on commas, e.g. "t1,t2" completes t1 and then t2 with the same action,
		// opinion, data, version, node users, destination and sign flag. An exception from one
		// task stops the loop, so later ids are not tried.
		Arrays.stream(vo.getTaskIds().split(",")).forEach(taskId -> taskService.complete(taskId, vo.getActionName(), vo.getOpinion(), vo.getData(),
				vo.getVersion(), vo.getNodeUsers(), vo.getDestination(), vo.getDirectHandlerSign()));
		return result(null);
	}

	@Override
	public APIResult<Void> agreeBatchAsync(BpmActionAgreeBatchVo vo) {
		// The whole agreeBatch loop runs inside the async task, and its result is dropped.
		asyncService.run(() -> agreeBatch(vo));
		return result(null);
	}

	@Override
	public APIResult<Void> agree(BpmActionAgreeVo vo) {
		taskService.agree(vo);
		return result(null);
	}

	@Override
	public APIResult<Void> agreeAsync(BpmActionAgreeVo vo) {
		asyncService.run(() -> taskService.agree(vo));
		return result(null);
	}

	@Override
	public APIResult<Void> oppose(BpmActionOpposeVo vo) {
		// BpmActionOpposeVo is accepted by agree, so an opposition goes through taskService.agree
		// with the same object.
		return agree(vo);
	}

	@Override
	public APIResult<Void> opposeAsync(BpmActionOpposeVo vo) {
		return agreeAsync(vo);
	}

	@Override
	public APIResult<Void> abandon(BpmActionAbandonVo vo) {
		// Abandoning likewise goes through agree; the vo is not changed here.
		return agree(vo);
	}

	@Override
	public APIResult<Void> abandonAsync(BpmActionAbandonVo vo) {
		return agreeAsync(vo);
	}

	@Override
	public APIResult<Void> trigger(BpmActionTriggerVo vo) {
		taskService.trigger(vo);
		return result(null);
	}

	@Override
	public APIResult<Void> triggerAsync(BpmActionTriggerVo vo) {
		asyncService.run(() -> taskService.trigger(vo));
		return result(null);
	}

	@Override
	public APIResult<Void> reject(BpmActionRejectVo vo) {
		taskService.reject(vo);
		return result(null);
	}

	@Override
	public APIResult<Void> rejectAsync(BpmActionRejectVo vo) {
		asyncService.run(() -> taskService.reject(vo));
		return result(null);
	}

	@Override
	public APIResult<Void> rejectToStarter(BpmActionRejectStarterVo vo) {
		// BpmActionRejectStarterVo is passed to reject as is, and rejectToPrevious does the same
		// with its own vo type.
		return reject(vo);
	}

	@Override
	public APIResult<Void> rejectToStarterAsync(BpmActionRejectStarterVo vo) {
		return rejectAsync(vo);
	}

	@Override
	public APIResult<Void> rejectToPrevious(BpmActionRejectPreviousVo vo) {
		return reject(vo);
	}

	@Override
	public APIResult<Void> rejectToPreviousAsync(BpmActionRejectPreviousVo vo) {
		return rejectAsync(vo);
	}

	@Override
	public APIResult<Map<String, Object>> toAgreeDialog(String taskIds, String actionName) {
		// toAgreeDialog and toAgree return the same data for the same taskIds and actionName.
		return result(taskService.toAgree(taskIds, actionName));
	}

	@Override
	public APIResult<Map<String, Object>> toAgree(String taskIds, String actionName) {
		return result(taskService.toAgree(taskIds, actionName));
	}

	@Override
	public APIResult<Map<String, Object>> toReject(String taskId) {
		return result(taskService.toReject(taskId));
	}

	@Override
	public APIResult<Map<String, Object>> toRejectToPrevious(String taskId) {
		// toReject, toRejectToPrevious and toRejectToStart all take their data from
		// taskService.toReject.
		return result(taskService.toReject(taskId));
	}

	@Override
	public APIResult<Map<String, Object>> toRejectToStart(String taskId) {
		return result(taskService.toReject(taskId));
	}

	@Override
	public APIResult<Map<String, Object>> toAddSignTask(String taskId) {
		return result(taskService.toAddSign(taskId));
	}

	@Override
	public APIResult<Map<String, Object>> toEndProcess(String taskId) {
		// The end-process dialog uses the same toStart data as opening the task.
		return result(taskService.toStart(taskId));
	}

	@Override
	public APIResult<Void> doEndProcess(String taskId, String messageType, String endReason) {
		taskService.endProcess(taskId, messageType, endReason);
		return result(null);
	}

	@Override
	public APIResult<Map<String, Object>> flowImage(String taskId) {
		// Only taskId is given; instId, defId, defKey and bizKey are null and ignoreInstIdNull is
		// false.
		return result(taskService.flowImage(null, null, null, null, taskId, false));
	}

	@Override
	public APIResult<Map<String, Object>> nodeApproval(String taskId, String instId, String bizKey, String nodeId) {
		return result(taskService.nodeApproval(taskId, instId, bizKey, nodeId));
	}

	@Override
	public APIResult<Map<String, Object>> nodeExecutor(String instId, String nodeId, String approvalId) {
		return result(taskService.nodeExecutor(instId, nodeId, approvalId));
	}

	@Override
	public APIResult<Void> assignee(String[] taskIds, String[] userIds) {
		// Both arrays are forwarded whole, so how task ids and user ids are paired is decided in
		// the service.
		taskService.assignee(taskIds, userIds);
		return result(null);
	}

	@Override
	public APIResult<Void> lock(String taskId) {
		// lock and unlock share one service method, with true here and false in unlock.
		taskService.lock(taskId, true);
		return result(null);
	}

	@Override
	public APIResult<Void> unlock(String taskId) {
		taskService.lock(taskId, false);
		return result(null);
	}

	@Override
	public APIResult<Void> suspendProcess(String taskId) {
		// suspendProcess and recoverProcess share one method, with true suspending and false
		// recovering.
		taskService.suspend(taskId, true);
		return result(null);
	}

	@Override
	public APIResult<Void> recoverProcess(String taskId) {
		taskService.suspend(taskId, false);
		return result(null);
	}

	@Override
	public APIResult<Void> batchSuspendProcess(String taskIds) {
		// taskIds is one String, the same type as taskId, so this reaches the same suspend
		// overload as suspendProcess; splitting the string is left to the service.
		taskService.suspend(taskIds, true);
		return result(null);
	}

	@Override
	public APIResult<Void> batchRecoverProcess(String taskIds) {
		taskService.suspend(taskIds, false);
		return result(null);
	}

	@Override
	public APIResult<Void> agreeData(BpmTaskAgreeDataVo vo) {
		// Completes the task with only the action and business data: the opinion, node users,
		// destination and direct-handler sign are null, and the version is 0.
		taskService.complete(vo.getTaskId(), vo.getActionName(), null, vo.getBusData(), 0, null, null, null);
		return result(null);
	}

	@Override
	public APIResult<APIPageList<BpmTaskPo>> queryByUserId(APIRequest apiRequest) {
		// A userId request parameter wins; otherwise the current user is used. requireNonNullElse
		// throws only when both are null.
		String userId = Objects.requireNonNullElse(apiRequest.getParameter("userId"), ContextUtil.getCurrentUserId());
		// userId is removed before the filter is built, so getQueryFilter does not see it among
		// the request parameters; the user goes to userTasks as its own argument instead.
		apiRequest.parameters.remove("userId");
		return result(taskService.userTasks(getQueryFilter(apiRequest), userId));
	}
}
