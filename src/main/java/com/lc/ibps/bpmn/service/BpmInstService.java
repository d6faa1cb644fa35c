/*
 * Manages process instance records and their form data alongside the workflow engine. start checks
 * start rights, then saves the instance and its form data through save and saveData. It builds
 * variables from the submitted JSON, the stored form data and fixed keys, and starts the engine
 * instance inside withNodeUsers so executor lookups see the chosen node users. Drafts take the
 * same save path with draft status but do not start the engine. remove deletes the engine's
 * runtime and history entries, then the local task, approval, history and instance rows.
 */
package com.lc.ibps.bpmn.service;

import java.util.*;
import java.util.stream.Collectors;

import org.flowable.engine.HistoryService;
import org.flowable.engine.RuntimeService;
import org.flowable.engine.runtime.ProcessInstance;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import com.lc.ibps.api.base.query.QueryFilter;
import com.lc.ibps.api.base.service.IFormService;
import com.lc.ibps.api.base.util.*;
import com.lc.ibps.bpmn.api.constant.*;
import com.lc.ibps.bpmn.persistence.entity.*;
import com.lc.ibps.bpmn.repository.QueryRepository;
import com.lc.ibps.bpmn.vo.BusDataStartVo;
import com.lc.ibps.cloud.entity.APIRequest;

/**
 * 流程实例：发起、草稿、表单数据、查询与删除
 */
@Service
@Transactional
public class BpmInstService {

	private final QueryRepository repository;
	private final BpmDefineService defineService;
	private final BpmExecutorService executorService;
	private final IFormService formService;
	private final RuntimeService runtimeService;
	private final HistoryService historyService;

	public BpmInstService(QueryRepository repository, BpmDefineService defineService, BpmExecutorService executorService,
			IFormService formService, RuntimeService runtimeService, HistoryService historyService) {
		this.repository = repository;
		this.defineService = defineService;
		this.executorService = executorService;
		this.formService = formService;
		this.runtimeService = runtimeService;
		this.historyService = historyService;
	}

	/** 流程实例，不存在时报错 */
	public BpmInstPo load(String instId) {
		// The message supplier runs only when the record is missing.
		return Objects.requireNonNull(repository.get(BpmInstPo.class, instId), () -> "instance not found: " + instId);
	}

	/**
	 * 发起流程：保存表单数据，以其顶层字段为变量启动；draftId 为草稿，destination 为启动后去的节点
	 */
	public BpmInstPo start(BpmDefinePo def, String draftId, String bizKey, String data, String nodeUsers, String destination) {
		if (!mayStart(def)) {
			throw new IllegalStateException(ContextUtil.getCurrentUserId() + " may not start " + def.defKey);
		}
		// Saving comes first so that the instance ID and business key exist before they are put
		// into the variables.
		BpmInstPo inst = save(def, draftId, bizKey, data, ProcInstStatus.RUNNING);
		Map<String, Object> vars = JsonUtil.toMap(data);
		// Stored form data overrides submitted fields of the same name.
		vars.putAll(data(inst));
		// The fixed keys are set last, so a form field with the same name cannot replace them.
		vars.put(BpmDefineService.START_USER, ContextUtil.getCurrentUserId());
		vars.put(BpmDefineService.INST_ID, inst.id);
		vars.put(BpmDefineService.BIZ_KEY, inst.bizKey);
		executorService.withNodeUsers(nodeUsers, () -> {
			ProcessInstance started = runtimeService.createProcessInstanceBuilder().processDefinitionId(def.bpmnDefId)
					.businessKey(inst.bizKey).variables(vars).start();
			if (!JsonUtil.isBlank(destination)) {
				// Every activity that is active right after the start moves into destination in a
				// single state change.
				runtimeService.createChangeActivityStateBuilder().processInstanceId(started.getId())
						.moveActivityIdsToSingleActivityId(runtimeService.getActiveActivityIds(started.getId()), destination).changeState();
			}
			return started;
		});
		return inst;
	}

	/** 我可以发起该定义：授权了发起权限的定义只给其授权中的用户 */
	public boolean mayStart(BpmDefinePo def) {
		// Only grants whose rights include the start key are kept, and grant rows whose
		// authorization record is missing are dropped.
		List<BpmAuthPo> auths = repository.find(BpmAuthDefPo.class, "defKey", def.defKey).stream().filter(a -> a.rights != null && a.rights.contains(PrivilegeMode.START.getKey()))
				.map(a -> repository.get(BpmAuthPo.class, a.authId)).filter(Objects::nonNull).collect(Collectors.toList());
		// A definition with no start grant may be started by anyone. Otherwise the user ID must
		// exactly match one of a grant's comma-separated IDs.
		return auths.isEmpty() || auths.stream().anyMatch(a -> a.userIds != null && Arrays.asList(a.userIds.split(",")).contains(ContextUtil.getCurrentUserId()));
	}

	/** 删除我的草稿 */
	public void removeDrafts(String[] ids) {
		for (String id : ids) {
			BpmInstPo inst = load(id);
			// Every ID is checked before anything is deleted, so one foreign or non-draft ID
			// rejects the whole batch.
			if (!ProcInstStatus.DRAFT.getKey().equals(inst.status) || !inst.createBy.equals(ContextUtil.getCurrentUserId())) {
				throw new IllegalStateException(id + " is not a draft of mine");
			}
		}
		remove(ids);
	}

	/** 发起流程，参数：defId 或 defKey、data、nodeUsers、proInstId（草稿） */
	public BpmInstPo start(APIRequest request) {
		String draftId = request.getParameter("proInstId");
		// A draft keeps its own business key, so the form record it already has is updated rather
		// than duplicated.
		return start(load(request), draftId,
				draftId == null ? null : load(draftId).bizKey, request.getParameter("data"), request.getParameter("nodeUsers"), null);
	}

	/** 参数 defId 或 defKey 的流程定义，两者都没有时拒绝 */
	private BpmDefinePo load(APIRequest request) {
		String defId = request.getParameter("defId"), defKey = request.getParameter("defKey");
		// defId takes precedence when it is not blank. If both parameters are blank, the required
		// check rejects the request.
		MessageUtil.required(JsonUtil.isBlank(defId) ? defKey : defId, "com.lc.ibps.bpmn.provider.public.defId");
		return defineService.load(defId, defKey);
	}

	/** 保存草稿，参数同发起 */
	public BpmInstPo saveDraft(APIRequest request) {
		String draftId = request.getParameter("proInstId");
		return save(load(request), draftId,
				draftId == null ? null : load(draftId).bizKey, request.getParameter("data"), ProcInstStatus.DRAFT);
	}

	/** 每个业务数据ID发起一个流程，返回实例ID（逗号分隔） */
	public String startFlowFromList(String[] ids, String defKey) {
		BpmDefinePo def = defineService.load(null, defKey);
		// Each ID becomes a business key and no new data is passed, so start reads the existing
		// form data under that key through data(inst).
		return List.of(ids).stream().map(id -> start(def, null, id, null, null, null).id).collect(Collectors.joining(","));
	}

	/** 以 pk 保存表单数据并发起流程 flowKey，返回实例ID */
	public String startFlowFromEdit(BusDataStartVo vo) {
		return start(defineService.load(null, vo.getFlowKey()), null, vo.getPk(), vo.getData(), null, null).id;
	}

	/** 流程定义、表单、数据（来自草稿或父实例）、开始节点的按钮与指引 */
	public Map<String, Object> toStart(String defId, String defKey, String instId) {
		BpmDefinePo def = defineService.load(defId, defKey);
		String startNode = defineService.nodes(def).stream().filter(n -> NodeType.START.getKey().equals(n.get("type")))
				.map(n -> (String) n.get("id")).findFirst().orElse(null);
		Object buttons = defineService.nodeSetting(def, startNode).get("buttons");
		Map<String, Object> result = new LinkedHashMap<>();
		result.put("define", def);
		result.put("form", formService.getForm(defineService.formKey(def)));
		result.put("data", JsonUtil.isBlank(instId) ? Map.of() : data(load(instId)));
		// When the start node has no buttons of its own, the default start buttons are used.
		result.put("buttons", buttons == null ? defineService.buttons(NodeType.START.getKey(), true) : buttons);
		result.put("guide", repository.find(BpmGuidePo.class, "defKey", def.defKey).stream().findFirst().orElse(null));
		return result;
	}

	/** 实例、其表单与数据 */
	public Map<String, Object> instFormInfo(String instId) {
		BpmInstPo inst = load(instId);
		// Map.of rejects null values, and getForm may return null, so the form is added afterwards
		// with put.
		Map<String, Object> info = new HashMap<>(Map.of("inst", inst, "data", data(inst)));
		info.put("form", formService.getForm(inst.formKey));
		return info;
	}

	/** 实例的表单数据，没有时为空 */
	public Map<String, Object> data(BpmInstBase inst) {
		Map<String, Object> form = formService.getForm(inst.formKey);
		// The result is an empty map when there is no form or no business key yet.
		Map<String, Object> data = form == null || inst.bizKey == null ? null : formService.getData((String) form.get("boCode"), inst.bizKey);
		return data == null ? new HashMap<>() : data;
	}

	/** 保存实例的表单数据（version 大于 0 时检查乐观锁），返回实例的数据；没有表单时返回所给的数据 */
	public Map<String, Object> saveData(BpmInstBase inst, String data, int version) {
		Map<String, Object> form = formService.getForm(inst.formKey), values = JsonUtil.toMap(data);
		if (form != null && !values.isEmpty()) {
			// The returned key is stored back on the instance, so a newly created form record is
			// linked to it.
			inst.bizKey = formService.saveData((String) form.get("boCode"), inst.bizKey, values, version);
		}
		// Without a form, the submitted values come back unchanged. With a form, the stored record
		// is read back.
		return form == null ? values : data(inst);
	}

	public BpmInstPo getLatest(String defKey, String bizKey) {
		QueryFilter filter = new QueryFilter().addFilter("bizKey", bizKey).addFilter(defKey == null ? "parentInstId" : "procDefKey", defKey);
		// The two-argument remove drops the bizKey filter only when its value is null, so a null
		// bizKey does not filter.
		filter.params.remove("bizKey", null);
		filter.page.limit = 0;
		// The newest matching instance by creation time, or null when none match.
		return repository.query(BpmInstPo.class, filter).dataResult().stream().max(Comparator.comparing(i -> i.createTime)).orElse(null);
	}

	/** 删除实例、其引擎中的实例与历史、任务和审批记录 */
	public void remove(String[] ids) {
		for (String id : ids) {
			BpmInstPo inst = load(id);
			// Engine runtime and history are deleted only when present, so instances that have
			// ended or never started still get removed locally.
			if (inst.bpmnInstId != null && runtimeService.createProcessInstanceQuery().processInstanceId(inst.bpmnInstId).count() > 0) {
				runtimeService.deleteProcessInstance(inst.bpmnInstId, "remove");
			}
			if (inst.bpmnInstId != null && historyService.createHistoricProcessInstanceQuery().processInstanceId(inst.bpmnInstId).count() > 0) {
				historyService.deleteHistoricProcessInstance(inst.bpmnInstId);
			}
			// Tasks and approvals are removed before the history and instance rows of the same ID.
			repository.removeBy(BpmTaskPo.class, "procInstId", List.of(id));
			repository.removeBy(BpmApprovePo.class, "procInstId", List.of(id));
			repository.remove(BpmInstHisPo.class, List.of(id));
			repository.remove(BpmInstPo.class, List.of(id));
		}
	}

	/** 正常结束、其表单数据中 field 为 value 的历史实例 */
	public List<BpmInstHisPo> normalPassByValue(String defKey, String field, String value) {
		return repository.find(BpmInstHisPo.class, "procDefKey", defKey, "status", ProcInstStatus.END.getKey()).stream()
				.filter(h -> value != null && value.equals(String.valueOf(data(h).get(field)))).collect(Collectors.toList());
	}

	private BpmInstPo save(BpmDefinePo def, String instId, String bizKey, String data, ProcInstStatus status) {
		// An existing ID reloads that row, so saving a draft again or starting from a draft
		// updates the same instance.
		BpmInstPo inst = instId == null ? new BpmInstPo() : load(instId);
		inst.subject = def.name;
		inst.procDefId = def.id;
		inst.procDefKey = def.defKey;
		inst.procDefName = def.name;
		inst.formKey = defineService.formKey(def);
		inst.bizKey = bizKey;
		inst.status = status.getKey();
		saveData(inst, data, 0);
		return repository.save(inst);
	}
}
