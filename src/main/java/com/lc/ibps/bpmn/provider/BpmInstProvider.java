/*
 * Exposes process instance operations: paged query and lookup through the repository, draft
 * saving, removal, starts, form data, approval histories, flow images and lookups by business key.
 * Each Async method wraps the same call in a lambda for BpmAsyncService.run and returns
 * result(null) at once. The caller of an Async method therefore gets no instance id, and no error
 * from the started work reaches it. Both flow image methods go to BpmTaskService.flowImage, with
 * the arguments they do not take set to null or false.
 */
package com.lc.ibps.bpmn.provider;

import java.util.*;

import org.springframework.stereotype.Service;

import com.lc.ibps.bpmn.api.IBpmInstService;
import com.lc.ibps.bpmn.api.model.inst.IBpmProcInst;
import com.lc.ibps.bpmn.api.model.task.IBpmTaskApproval;
import com.lc.ibps.bpmn.persistence.entity.*;
import com.lc.ibps.bpmn.service.*;
import com.lc.ibps.bpmn.vo.BusDataStartVo;
import com.lc.ibps.cloud.entity.*;
import com.lc.ibps.cloud.provider.GenericProvider;

/**
 * 流程实例：发起、草稿、表单数据与查询
 */
@Service
public class BpmInstProvider extends GenericProvider implements IBpmInstService {

	private final BpmInstService instService;
	private final BpmAsyncService asyncService;
	private final BpmTaskService taskService;

	public BpmInstProvider(BpmInstService instService, BpmAsyncService asyncService, BpmTaskService taskService) {
		this.taskService = taskService;
		this.instService = instService;
		this.asyncService = asyncService;
	}

	@Override
	public APIResult<APIPageList<BpmInstPo>> query(APIRequest apiRequest) {
		return result(repository.query(BpmInstPo.class, getQueryFilter(apiRequest)));
	}

	@Override
	public APIResult<BpmInstPo> get(String id) {
		return result(repository.get(BpmInstPo.class, id));
	}

	@Override
	public APIResult<Void> saveDraft(APIRequest apiRequest) {
		// The whole request goes to saveDraft, and the id of the instance it returns is reported
		// as instId.
		return variable("instId", instService.saveDraft(apiRequest).id);
	}

	@Override
	public APIResult<Void> remove(String[] ids) {
		instService.remove(ids);
		return result(null);
	}

	@Override
	public APIResult<Map<String, Object>> toStart(String defId, String defKey, String proInstId) {
		return result(instService.toStart(defId, defKey, proInstId));
	}

	@Override
	public APIResult<Void> start(APIRequest apiRequest) {
		// Like saveDraft, the id of the started instance is reported as instId.
		return variable("instId", instService.start(apiRequest).id);
	}

	@Override
	public APIResult<Void> startAsync(APIRequest apiRequest) {
		// The lambda captures apiRequest and is handed to asyncService.run; its returned instance
		// is dropped, so unlike start the response carries no instId.
		asyncService.run(() -> instService.start(apiRequest));
		return result(null);
	}

	@Override
	public APIResult<Map<String, Object>> getFormData(String defId, String proInstId) {
		// Reuses toStart with a null defKey, so the form data here is the same map toStart builds
		// from defId and proInstId.
		return result(instService.toStart(defId, null, proInstId));
	}

	@Override
	public APIResult<Map<String, Object>> instFormInfo(String instId) {
		return result(instService.instFormInfo(instId));
	}

	@Override
	public APIResult<List<IBpmTaskApproval>> flowHistorySign(String batch) {
		List<BpmApprovePo> approvals = repository.find(BpmApprovePo.class, "batch", batch);
		// Sorting is in place and by ascending completeTime, so find must return a modifiable
		// list. A null completeTime makes the comparator throw a NullPointerException.
		approvals.sort(Comparator.comparing(a -> a.completeTime));
		return result(new ArrayList<>(approvals));
	}

	@Override
	public APIResult<List<List<IBpmTaskApproval>>> flowHistoryCallSub(String instId, String nodeId) {
		// Returns one list of approvals per group, as built by callSubApprovals for the
		// sub-process node.
		return result(taskService.callSubApprovals(instId, nodeId));
	}

	@Override
	public APIResult<Map<String, Object>> flowImage(String instId, String defKey, String bizKey) {
		// Only instId, defKey and bizKey are given; defId and taskId are null and ignoreInstIdNull
		// is false.
		return result(taskService.flowImage(instId, null, defKey, bizKey, null, false));
	}

	@Override
	public APIResult<Map<String, Object>> flowImageXml(String instId, String defId, String defKey, String bizKey, String taskId, boolean ignoreInstIdNull) {
		// All six values are forwarded, so this variant can also draw from a task or a definition
		// without an instance.
		return result(taskService.flowImage(instId, defId, defKey, bizKey, taskId, ignoreInstIdNull));
	}

	@Override
	public APIResult<IBpmProcInst> getByDefKeyBizKey(String defKey, String bizKey) {
		return result(instService.getLatest(defKey, bizKey));
	}

	@Override
	public APIResult<String> getActionStatus(String bizKey) {
		// Passes a null defKey, unlike getByDefKeyBizKey. When no instance comes back, the
		// response carries null instead of a status.
		BpmInstPo inst = instService.getLatest(null, bizKey);
		return result(inst == null ? null : inst.status);
	}

	@Override
	public APIResult<String> startFlowFromList(String[] ids, String formKey, String defKey) {
		return result(instService.startFlowFromList(ids, defKey));
	}

	@Override
	public APIResult<String> startFlowFromListAsync(String[] ids, String formKey, String defKey) {
		// The String result of startFlowFromList is dropped inside the async task, so the response
		// body is null.
		asyncService.run(() -> instService.startFlowFromList(ids, defKey));
		return result(null);
	}

	@Override
	public APIResult<String> startFlowFromEdit(BusDataStartVo busDataStartVo) {
		return result(instService.startFlowFromEdit(busDataStartVo));
	}

	@Override
	public APIResult<String> startFlowFromEditAsync(BusDataStartVo busDataStartVo) {
		// As in startFlowFromListAsync, whatever startFlowFromEdit returns is not reported to the
		// caller.
		asyncService.run(() -> instService.startFlowFromEdit(busDataStartVo));
		return result(null);
	}
}
