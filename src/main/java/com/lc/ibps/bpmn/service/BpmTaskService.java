/*
 * Carries out user actions on process tasks, against both the local task and approval records and
 * the workflow engine. Agree, reject, trigger and the request-based complete all end in handle.
 * handle saves form data, writes an approval record, then completes the engine task or moves its
 * node to a target, inside withNodeUsers so the following nodes get the chosen executors. Approval
 * records, sorted by completion time, drive reject targets, revoke, opinions and flow-image
 * status. A "direct" reject stores the rejecting node in a variable keyed by the target node, and
 * the next completion at that target reads and removes it, then jumps back. Other methods change
 * executors (assign, lock, shift), send notifications and reminders, suspend instances and add
 * multi-instance signers.
 */
package com.lc.ibps.bpmn.service;

import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.stream.*;

import org.flowable.bpmn.model.*;
import org.flowable.common.engine.impl.util.IoUtil;
import org.flowable.engine.*;
import org.flowable.identitylink.api.IdentityLinkType;
import org.flowable.task.api.Task;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import com.lc.ibps.api.base.model.User;
import com.lc.ibps.api.base.query.QueryFilter;
import com.lc.ibps.api.base.util.*;
import com.lc.ibps.bpmn.api.constant.NodeStatus;
import com.lc.ibps.bpmn.api.constant.ProcInstStatus;
import com.lc.ibps.bpmn.api.model.task.IBpmTaskApproval;
import com.lc.ibps.bpmn.persistence.entity.*;
import com.lc.ibps.bpmn.persistence.model.DoAddSignTaskVo;
import com.lc.ibps.bpmn.repository.QueryRepository;
import com.lc.ibps.bpmn.vo.*;
import com.lc.ibps.cloud.entity.APIPageList;
import com.lc.ibps.cloud.entity.APIRequest;

/**
 * 流程任务：办理（同意、反对、弃权）、审批记录与办理所需的数据
 */
@Service
@Transactional
public class BpmTaskService {

	/** 直接返回方式驳回时，记下要回到的节点的流程变量前缀 */
	private static final String BACK_TO = "bpmBackTo_";
	/** 运行中的转办 */
	public static final String RUNNING = "running";

	private final QueryRepository repository;
	private final BpmDefineService defineService;
	private final BpmInstService instService;
	private final BpmExecutorService executorService;
	private final RepositoryService repositoryService;
	private final RuntimeService runtimeService;
	private final TaskService taskService;
	private final HistoryService historyService;

	public BpmTaskService(QueryRepository repository, BpmDefineService defineService, BpmInstService instService, BpmExecutorService executorService,
			RepositoryService repositoryService, RuntimeService runtimeService, TaskService taskService, HistoryService historyService) {
		this.repository = repository;
		this.defineService = defineService;
		this.instService = instService;
		this.executorService = executorService;
		this.repositoryService = repositoryService;
		this.runtimeService = runtimeService;
		this.taskService = taskService;
		this.historyService = historyService;
	}

	/** 任务，taskId 为空时拒绝，不存在时报错 */
	public BpmTaskPo load(String taskId) {
		MessageUtil.required(taskId, "com.lc.ibps.bpmn.provider.public.taskId");
		return Objects.requireNonNull(repository.get(BpmTaskPo.class, taskId), () -> "task not found: " + taskId);
	}

	public void agree(BpmActionAgreeVo vo) {
		complete(vo.getTaskId(), vo.getActionName(), vo.getOpinion(), vo.getData(), vo.getVersion(), vo.getNodeUsers(), vo.getDestination(), vo.getDirectHandlerSign());
	}

	/**
	 * 以请求参数办理任务（taskIds 逗号分隔），参数同同意与驳回；reject 类的 actionName 为驳回
	 */
	public void complete(APIRequest request) {
		// taskIds wins, then taskId, then an empty string. The empty string yields one blank ID,
		// which load rejects.
		String taskIds = Objects.requireNonNullElse(request.getParameter("taskIds"), Objects.toString(request.getParameter("taskId"), ""));
		for (String taskId : taskIds.split(",")) {
			// Each task gets its own copy of the parameters, so the per-task taskId does not carry
			// over between iterations.
			Map<String, Object> params = new HashMap<>(request.parameters);
			params.put("taskId", taskId);
			params.put("data", request.getParameter("data"));
			params.put("nodeUsers", request.getParameter("nodeUsers"));
			// This is a prefix match: any action name starting with the reject key, such as
			// reject-to-start, goes to reject.
			if (Objects.toString(request.getParameter("actionName"), "").startsWith(NodeStatus.REJECT.getKey())) {
				reject(JsonUtil.convert(params, BpmActionRejectVo.class));
			} else {
				agree(JsonUtil.convert(params, BpmActionAgreeVo.class));
			}
		}
	}

	/**
	 * 办理任务：保存数据（版本过期时拒绝），留下审批记录，推动流程：去 destination，或直接返回驳回的节点，
	 * 或会签直接处理时结束会签节点
	 */
	public void complete(String taskId, String action, String opinion, String data, int version, String nodeUsers, String destination, String directHandlerSign) {
		BpmTaskPo task = check(load(taskId));
		Task t = taskService.createTaskQuery().taskId(taskId).singleResult();
		UserTask node = (UserTask) repositoryService.getBpmnModel(t.getProcessDefinitionId()).getFlowElement(task.nodeId);
		boolean sign = node.hasMultiInstanceLoopCharacteristics();
		// The hand-back variable is read and removed here, so the jump back happens only once.
		String backTo = (String) runtimeService.getVariable(t.getProcessInstanceId(), BACK_TO + task.nodeId);
		if (backTo != null) {
			runtimeService.removeVariable(t.getProcessInstanceId(), BACK_TO + task.nodeId);
		}
		// Precedence: an explicit destination, then the hand-back node, then, for a multi-instance
		// node with directHandlerSign "true" or "Y", the target of its first outgoing flow. Null
		// means an ordinary completion.
		String target = !JsonUtil.isBlank(destination) ? destination : backTo != null ? backTo
				: sign && ("true".equalsIgnoreCase(directHandlerSign) || "Y".equalsIgnoreCase(directHandlerSign)) ? node.getOutgoingFlows().get(0).getTargetRef() : null;
		handle(task, t, action, opinion, data, version, nodeUsers, target,
				sign ? runtimeService.createExecutionQuery().executionId(t.getExecutionId()).singleResult().getParentId() : task.id);
	}

	/**
	 * 驳回（意见必填）到 destination 或上一个办理过的节点（rejectToPrevious 总是后者），rejectToStart 到第一个用户节点给发起人；
	 * 目标节点给其上次的办理人。backHandMode 为 direct 时，目标节点办理后直接回到本节点
	 */
	public void reject(BpmActionRejectVo vo) {
		BpmTaskPo task = check(load(vo.getTaskId()));
		MessageUtil.required(vo.getOpinion(), "com.lc.ibps.bpmn.provider.public.opinion");
		BpmInstPo inst = instService.load(task.procInstId);
		Task t = taskService.createTaskQuery().taskId(task.id).singleResult();
		boolean toStart = NodeStatus.REJECT_TO_START.getKey().equals(vo.getActionName());
		String target = toStart ? firstUserNode(t.getProcessDefinitionId()).getId()
				: JsonUtil.isBlank(vo.getDestination()) || NodeStatus.REJECT_TO_PREVIOUS.getKey().equals(vo.getActionName()) ? previousNode(task) : vo.getDestination();
		// The last approval at the target, in time order, gives the executor. When the target was
		// never handled, this is null and no node users are passed.
		String executor = toStart ? inst.createBy : approvals(task.procInstId).stream().filter(a -> a.nodeId.equals(target)).map(a -> a.auditor).reduce((a, b) -> b).orElse(null);
		if ("direct".equals(vo.getBackHandMode())) {
			// The key is the target node, so that node's next completion in complete returns here.
			runtimeService.setVariable(t.getProcessInstanceId(), BACK_TO + target, task.nodeId);
		}
		String nodeUsers = executor == null ? null : BpmExecutorService.nodeUsers(target, executor);
		handle(task, t, vo.getActionName(), vo.getOpinion(), vo.getData(), vo.getVersion(), nodeUsers, target, task.id);
	}

	private void handle(BpmTaskPo task, Task t, String action, String opinion, String data, int version, String nodeUsers, String target, String batch) {
		// Form data is saved before the approval is written, so a rejected version leaves no
		// approval record.
		Map<String, Object> vars = instService.saveData(instService.load(task.procInstId), data, version);
		approve(task, action, opinion, batch);
		executorService.withNodeUsers(nodeUsers, () -> {
			// Variables are set inside the wrapper, before completion, so the engine sees them
			// while choosing the next nodes.
			runtimeService.setVariables(t.getProcessInstanceId(), vars);
			if (JsonUtil.isBlank(target)) {
				taskService.complete(t.getId());
			} else {
				// Only this task's node is moved. Other active activities of the instance stay
				// where they are.
				runtimeService.createChangeActivityStateBuilder().processInstanceId(t.getProcessInstanceId()).moveActivityIdTo(task.nodeId, target).changeState();
			}
			return null;
		});
	}

	/** 实例的审批记录，按办理时间 */
	public List<BpmApprovePo> approvals(String procInstId) {
		List<BpmApprovePo> approvals = repository.find(BpmApprovePo.class, "procInstId", procInstId);
		approvals.sort(Comparator.comparing(a -> a.completeTime));
		return approvals;
	}

	/** 本节点第一次办理前办理过的最后一个节点 */
	private String previousNode(BpmTaskPo task) {
		// The walk stops at the first record of this node and keeps the last one before it. For
		// example, records A, B, C, B give B for a task at C and A for a task at B. It throws when
		// there is none.
		return approvals(task.procInstId).stream().map(a -> a.nodeId).takeWhile(n -> !n.equals(task.nodeId)).reduce((a, b) -> b)
				.orElseThrow(() -> new IllegalStateException("no previous node of task " + task.id));
	}

	private UserTask firstUserNode(String processDefinitionId) {
		// Starting from the first start event, the walk follows each node's first outgoing flow
		// until it reaches a user task.
		FlowElement e = repositoryService.getBpmnModel(processDefinitionId).getMainProcess().findFlowElementsOfType(StartEvent.class, false).get(0);
		while (!(e instanceof UserTask)) {
			e = ((FlowNode) e).getOutgoingFlows().get(0).getTargetFlowElement();
		}
		return (UserTask) e;
	}

	/** 驳回的信息：可回到的节点、上一步节点、第一个用户节点与发起人 */
	public Map<String, Object> toReject(String taskId) {
		BpmTaskPo task = load(taskId);
		Task t = taskService.createTaskQuery().taskId(taskId).singleResult();
		BpmnModel model = repositoryService.getBpmnModel(t.getProcessDefinitionId());
		// The node list is cut the same way as in previousNode. Below, distinct keeps each node at
		// its first position, and a node without a name shows its ID.
		List<String> handled = approvals(task.procInstId).stream().map(a -> a.nodeId).takeWhile(n -> !n.equals(task.nodeId)).collect(Collectors.toList());
		Map<String, Object> result = new LinkedHashMap<>();
		result.put("task", task);
		result.put("nodes", handled.stream().distinct().map(n -> Map.of("nodeId", n, "name", Objects.toString(model.getFlowElement(n).getName(), n))).collect(Collectors.toList()));
		result.put("previous", handled.isEmpty() ? null : handled.get(handled.size() - 1));
		result.put("startNode", firstUserNode(t.getProcessDefinitionId()).getId());
		result.put("starter", instService.load(task.procInstId).createBy);
		return result;
	}

	/** 人工终止流程，记下原因，通知发起人、办理过的人与当前执行人 */
	public void endProcess(String taskId, String messageType, String endReason) {
		BpmTaskPo task = check(load(taskId));
		BpmInstPo inst = instService.load(task.procInstId);
		// The approval is written before the engine instance is deleted and before anyone is
		// notified.
		approve(task, NodeStatus.MANUAL_END.getKey(), endReason, task.id);
		// The set keeps the starter first and holds each user only once, whether they were an
		// auditor or a current executor.
		Set<String> users = new LinkedHashSet<>(List.of(inst.createBy));
		approvals(inst.id).forEach(a -> users.add(a.auditor));
		repository.find(BpmTaskPo.class, "procInstId", inst.id).forEach(o -> users.addAll(Arrays.asList(o.executors.split(","))));
		runtimeService.deleteProcessInstance(inst.bpmnInstId, endReason);
		notify(inst.id, task.id, inst.subject + " 已终止", endReason, messageType, users);
	}

	/** 通知及其每个接收人 */
	public void notify(String procInstId, String taskId, String title, String content, String messageType, Collection<String> receivers) {
		BpmOperNotifyPo notify = new BpmOperNotifyPo();
		notify.procInstId = procInstId;
		notify.taskId = taskId;
		notify.title = title;
		notify.content = content;
		notify.messageType = messageType;
		// The header is saved before the receivers, which reference its ID.
		repository.save(notify);
		for (String receiver : receivers) {
			BpmOperNotifyRecerPo recer = new BpmOperNotifyRecerPo();
			recer.notifyId = notify.id;
			recer.recerId = receiver;
			recer.isRead = false;
			repository.save(recer);
		}
	}

	/**
	 * 触发：以自定义动作办理任务，再按字段映射发起本节点与别名所设的流程；triggerMultiInstance 为 Y 时每个执行人一个
	 */
	@SuppressWarnings("unchecked")
	public void trigger(BpmActionTriggerVo vo) {
		BpmTaskPo task = load(vo.getTaskId());
		BpmInstPo inst = instService.load(task.procInstId);
		// The action alias is passed as the opinion. Version 0 is passed as the form version.
		complete(task.id, vo.getActionName(), vo.getActionAlias(), vo.getData(), 0, null, vo.getDestination(), null);
		Map<String, Object> data = instService.data(inst);
		for (BpmTrigerFlowPo flow : repository.find(BpmTrigerFlowPo.class, "defId", inst.procDefId, "nodeId", task.nodeId, "actionAlias", vo.getActionAlias())) {
			Map<String, Object> mapped = new LinkedHashMap<>();
			// Each parameter copies a field of the current instance's data to a field name in the
			// triggered process.
			repository.find(BpmTrigerParamPo.class, "trigerFlowId", flow.id).forEach(p -> mapped.put(p.destField, data.get(p.srcField)));
			BpmDefinePo def = defineService.load(null, flow.trigerDefKey);
			List<String> nodeUsers = new ArrayList<>();
			if ("Y".equals(vo.getTriggerMultiInstance())) {
				for (Map<String, Object> node : JsonUtil.toList(vo.getTriggerUsers())) {
					((List<Object>) node.get("executors")).forEach(e -> nodeUsers.add(JsonUtil.toJson(List.of(Map.of("nodeId", node.get("nodeId"), "executors", List.of(e))))));
				}
			} else {
				nodeUsers.add(vo.getTriggerUsers());
			}
			// The triggered processes start with no business key. The mapped data is their only
			// input.
			nodeUsers.forEach(users -> instService.start(def, null, null, JsonUtil.toJson(mapped), users, null));
		}
	}

	/** 我可以办理的任务：未挂起，我是执行人，未被他人锁定 */
	private BpmTaskPo check(BpmTaskPo task) {
		String me = ContextUtil.getCurrentUserId();
		// The task is refused when it is suspended, when the current user is not among the
		// comma-separated executors, or when another user holds the lock.
		if (Boolean.TRUE.equals(task.suspended) || !Arrays.asList(task.executors.split(",")).contains(me) || task.lockUser != null && !task.lockUser.equals(me)) {
			throw new IllegalStateException("task " + task.id + " can not be handled by " + me);
		}
		return task;
	}

	/** 留下我对任务的审批记录 */
	public BpmApprovePo approve(BpmTaskPo task, String action, String opinion, String batch) {
		BpmApprovePo po = new BpmApprovePo();
		po.procInstId = task.procInstId;
		po.taskId = task.id;
		po.nodeId = task.nodeId;
		po.taskName = task.name;
		po.auditor = ContextUtil.getCurrentUserId();
		// getUser throws if the current user is not known to the org service.
		po.auditorName = executorService.getUser(po.auditor).name();
		po.status = action;
		po.opinion = opinion;
		po.batch = batch;
		po.completeTime = new Date();
		return repository.save(po);
	}

	/** 下一步的节点（穿过网关）及其执行人 */
	public Map<String, Object> doNext(String taskId) {
		BpmTaskPo task = load(taskId);
		Task t = taskService.createTaskQuery().taskId(taskId).singleResult();
		BpmnModel model = repositoryService.getBpmnModel(t.getProcessDefinitionId());
		List<Map<String, Object>> nodes = new ArrayList<>();
		// nextNodes walks the node's outgoing flows.
		nextNodes((FlowNode) model.getFlowElement(task.nodeId), task.procDefKey, nodes);
		return Map.of("task", task, "nodes", nodes);
	}

	private void nextNodes(FlowNode node, String defKey, List<Map<String, Object>> nodes) {
		for (SequenceFlow flow : node.getOutgoingFlows()) {
			FlowElement target = flow.getTargetFlowElement();
			// Gateways are not listed themselves; their outgoing targets are listed in their
			// place.
			if (target instanceof Gateway) {
				nextNodes((FlowNode) target, defKey, nodes);
			} else {
				Map<String, Object> next = new LinkedHashMap<>();
				next.put("nodeId", target.getId());
				next.put("name", target.getName());
				next.put("type", BpmDefineService.nodeType(target));
				next.put("executors", target instanceof UserTask ? executorService.executors(defKey, target.getId(),
						Stream.concat(Stream.ofNullable(((UserTask) target).getAssignee()).filter(a -> !a.contains("${")), ((UserTask) target).getCandidateUsers().stream()).collect(Collectors.toList()), null)
						.stream().map(executorService::toIdentity).collect(Collectors.toList()) : List.of());
				nodes.add(next);
			}
		}
	}

	/** 任务、实例、定义、表单、数据与节点的按钮 */
	public Map<String, Object> toStart(String taskId) {
		BpmTaskPo task = load(taskId);
		Map<String, Object> result = new LinkedHashMap<>(instService.instFormInfo(task.procInstId));
		BpmDefinePo def = defineService.load(((BpmInstPo) result.get("inst")).procDefId);
		Object buttons = defineService.nodeSetting(def, task.nodeId).get("buttons");
		// The node's type picks the default buttons when the node has none of its own.
		String type = defineService.nodes(def).stream().filter(n -> task.nodeId.equals(n.get("id"))).map(n -> (String) n.get("type")).findFirst().orElse(null);
		result.put("task", task);
		result.put("define", def);
		result.put("buttons", buttons == null ? defineService.buttons(type, true) : buttons);
		return result;
	}

	/** 办理对话框：动作、任务与我的常用语 */
	public Map<String, Object> toAgree(String taskIds, String actionName) {
		List<BpmTaskPo> tasks = Arrays.stream(taskIds.split(",")).map(this::load).collect(Collectors.toList());
		List<BpmCommonStatmentPo> statements = repository.find(BpmCommonStatmentPo.class, "userId", ContextUtil.getCurrentUserId());
		// A missing sn sorts as 0.
		statements.sort(Comparator.comparing(s -> s.sn == null ? 0 : s.sn));
		return Map.of("actionName", actionName, "tasks", tasks, "statements", statements);
	}

	/** 实例的审批意见，按节点分组；给定 userId 时只有其意见 */
	public Map<String, List<BpmApprovePo>> opinions(String procInstId, String userId) {
		// Groups keep the order in which each node first appears in the time-ordered approvals.
		return approvals(procInstId).stream().filter(a -> userId == null || userId.equals(a.auditor)).collect(Collectors.groupingBy(a -> a.nodeId, LinkedHashMap::new, Collectors.toList()));
	}

	/** 用户的任务（执行人之一） */
	public APIPageList<BpmTaskPo> userTasks(QueryFilter filter, String userId) {
		return repository.query(BpmTaskPo.class, filter, t -> Arrays.asList(t.executors.split(",")).contains(userId));
	}

	/** 更新任务的名称、优先级与到期时间 */
	public void save(BpmTaskPo po) {
		BpmTaskPo task = load(po.id);
		Task t = taskService.createTaskQuery().taskId(task.id).singleResult();
		// A null name or priority keeps the current value, but dueTime is always overwritten, so a
		// null clears it.
		task.name = po.name == null ? task.name : po.name;
		task.priority = po.priority == null ? task.priority : po.priority;
		task.dueTime = po.dueTime;
		t.setName(task.name);
		t.setPriority(task.priority);
		t.setDueDate(task.dueTime);
		taskService.saveTask(t);
	}

	/** 删除引擎中已没有的任务；运行中流程的任务引擎不许删除（应终止流程） */
	public void remove(String[] ids) {
		for (String id : ids) {
			// Tasks still present in the engine are refused. Only records the engine no longer
			// holds are deleted.
			if (taskService.createTaskQuery().taskId(id).count() > 0) {
				throw new IllegalStateException("task " + id + " belongs to a running process: end the process instead");
			}
			repository.remove(BpmTaskPo.class, List.of(id));
		}
	}

	/** 任务交给这些用户：一个为办理人，多个为候选人；锁定随之解除 */
	public void setExecutors(BpmTaskPo task, List<String> users) {
		task.executors = String.join(",", users);
		task.lockUser = null;
		// One user becomes the assignee. Several users leave the task unassigned and become
		// candidates.
		taskService.setAssignee(task.id, users.size() == 1 ? users.get(0) : null);
		// Existing user candidates are removed first, so earlier executors lose access. Group
		// candidate links are kept.
		taskService.getIdentityLinksForTask(task.id).stream().filter(l -> IdentityLinkType.CANDIDATE.equals(l.getType()) && l.getUserId() != null)
				.forEach(l -> taskService.deleteCandidateUser(task.id, l.getUserId()));
		if (users.size() > 1) {
			users.forEach(u -> taskService.addCandidateUser(task.id, u));
		}
	}

	public void assignee(String[] taskIds, String[] userIds) {
		for (String taskId : taskIds) {
			setExecutors(load(taskId), List.of(userIds));
		}
	}

	/** 锁定（我认领）或解锁任务 */
	public void lock(String taskId, boolean lock) {
		BpmTaskPo task = check(load(taskId));
		task.lockUser = lock ? ContextUtil.getCurrentUserId() : null;
		// Only shared tasks change their assignee here, since a single executor is already the
		// assignee.
		if (task.executors.contains(",")) {
			taskService.setAssignee(taskId, task.lockUser);
		}
	}

	/** 挂起或恢复任务（多个以逗号分隔）所在的流程实例 */
	public void suspend(String taskIds, boolean suspend) {
		// Tasks of the same instance collapse to one entry, so each instance is suspended or
		// resumed once.
		for (String instId : Arrays.stream(taskIds.split(",")).map(id -> load(id).procInstId).distinct().collect(Collectors.toList())) {
			BpmInstPo inst = instService.load(instId);
			if (suspend) {
				runtimeService.suspendProcessInstanceById(inst.bpmnInstId);
			} else {
				runtimeService.activateProcessInstanceById(inst.bpmnInstId);
			}
			defineService.setSuspended(List.of(inst), suspend);
		}
	}

	/** 加签：会签节点为每个新执行人加一个任务 */
	public void addSign(DoAddSignTaskVo vo) {
		BpmTaskPo task = load(vo.taskId);
		Task t = taskService.createTaskQuery().taskId(task.id).singleResult();
		for (User user : executorService.resolve(JsonUtil.toList(vo.executors))) {
			// Each new execution gets the user in the sign-user variable.
			runtimeService.addMultiInstanceExecution(task.nodeId, t.getProcessInstanceId(), Map.of(BpmDefineService.SIGN_USER, user.id()));
		}
	}

	/** 加签的信息：任务与会签节点当前的执行人 */
	public Map<String, Object> toAddSign(String taskId) {
		BpmTaskPo task = load(taskId);
		return Map.of("task", task, "executors", repository.find(BpmTaskPo.class, "procInstId", task.procInstId, "nodeId", task.nodeId)
				.stream().map(o -> o.executors).collect(Collectors.toList()));
	}

	/** 保存转办：运行中的转办由其受理人接手任务 */
	public String saveChange(BpmTaskChangePo po) {
		BpmTaskPo task = load(po.taskId);
		po.taskSubject = task.subject;
		po.procInstId = task.procInstId;
		// The owner defaults to the task's current executors; cancelling a running shift restores
		// them.
		po.ownerId = po.ownerId == null ? task.executors : po.ownerId;
		po.status = po.status == null ? RUNNING : po.status;
		repository.save(po);
		applyChange(po);
		return po.id;
	}

	public String saveChangeAssign(BpmTaskChangeAssignPo po) {
		repository.save(po);
		// The change is applied again after each new assignee is added, so the task's executors
		// follow the growing list.
		applyChange(repository.get(BpmTaskChangePo.class, po.taskChangeId));
		return po.id;
	}

	private void applyChange(BpmTaskChangePo change) {
		List<String> assignees = repository.find(BpmTaskChangeAssignPo.class, "taskChangeId", change.id).stream().map(a -> a.executor).collect(Collectors.toList());
		BpmTaskPo task = repository.get(BpmTaskPo.class, change.taskId);
		// Only running changes are applied, and only when they have assignees and the task still
		// exists.
		if (RUNNING.equals(change.status) && !assignees.isEmpty() && task != null) {
			setExecutors(task, assignees);
		}
	}

	/** 转办的状态：cancel 时任务还给所有人 */
	public void setChangeStatus(String id, String status) {
		BpmTaskChangePo change = Objects.requireNonNull(repository.get(BpmTaskChangePo.class, id), () -> "task change not found: " + id);
		BpmTaskPo task = repository.get(BpmTaskPo.class, change.taskId);
		if ("cancel".equals(status) && RUNNING.equals(change.status) && task != null) {
			// Cancelling a running change gives the task back to the comma-separated owners.
			setExecutors(task, List.of(change.ownerId.split(",")));
		}
		change.status = status;
	}

	/** 任务现在可否转办（未挂起且无运行中的转办）、取消转办 */
	public Map<String, Boolean> allowShift(String taskId) {
		BpmTaskPo task = load(taskId);
		boolean changing = !repository.find(BpmTaskChangePo.class, "taskId", taskId, "status", RUNNING).isEmpty();
		// Shift is allowed only when no change is running and the task is not suspended; cancel
		// only when one is running.
		return Map.of("shift", !changing && !Boolean.TRUE.equals(task.suspended), "cancel", changing);
	}

	/** 转办：按ID，或由任务预填的新转办 */
	public BpmTaskChangePo editChange(String id, String taskId) {
		if (!JsonUtil.isBlank(id)) {
			return repository.get(BpmTaskChangePo.class, id);
		}
		BpmTaskPo task = load(taskId);
		BpmTaskChangePo po = new BpmTaskChangePo();
		po.taskId = task.id;
		po.taskSubject = task.subject;
		po.procInstId = task.procInstId;
		po.ownerId = task.executors;
		// A new change defaults to a running shift owned by the task's current executors.
		po.changeType = "shift";
		po.status = RUNNING;
		return po;
	}

	/** 调用活动节点所启动的每个子实例的审批记录 */
	public List<List<IBpmTaskApproval>> callSubApprovals(String instId, String nodeId) {
		return historyService.createHistoricActivityInstanceQuery().processInstanceId(instService.load(instId).bpmnInstId).activityId(nodeId).list().stream()
				.filter(a -> a.getCalledProcessInstanceId() != null).flatMap(a -> repository.find(BpmInstPo.class, "bpmnInstId", a.getCalledProcessInstanceId()).stream())
				.map(sub -> new ArrayList<IBpmTaskApproval>(approvals(sub.id))).collect(Collectors.toList());
	}

	/**
	 * 流程图：BPMN XML 与节点状态（待办为 pending，办理过为其动作）；实例由 taskId、instId 或 defKey 与 bizKey 定，
	 * ignoreInstIdNull 时可只有定义
	 */
	public Map<String, Object> flowImage(String instId, String defId, String defKey, String bizKey, String taskId, boolean ignoreInstIdNull) {
		// Precedence: taskId, then instId, then the newest instance for the business key. With
		// none of these, id is null.
		String id = !JsonUtil.isBlank(taskId) ? load(taskId).procInstId : !JsonUtil.isBlank(instId) ? instId
				: JsonUtil.isBlank(bizKey) ? null : Optional.ofNullable(instService.getLatest(defKey, bizKey)).map(i -> i.id).orElse(null);
		if (id == null && !ignoreInstIdNull) {
			throw new IllegalArgumentException("process instance not found");
		}
		Map<String, String> status = new LinkedHashMap<>();
		BpmDefinePo def = id == null ? defineService.load(defId, defKey) : defineService.load(instService.load(id).procDefId);
		String pi = id == null ? null : instService.load(id).bpmnInstId;
		if (id != null) {
			approvals(id).forEach(a -> status.put(a.nodeId, a.status));
			// Open tasks are written after the approvals, so a node with a task still waiting
			// shows pending even if it was handled before.
			repository.find(BpmTaskPo.class, "procInstId", id).forEach(t -> status.put(t.nodeId, NodeStatus.PENDING.getKey()));
		}
		// With an engine instance, the XML is the deployed model of that instance's definition;
		// otherwise it is the definition's stored XML.
		return Map.of("bpmnXml", pi == null ? def.bpmnXml : new String(IoUtil.readInputStream(repositoryService.getProcessModel(
				historyService.createHistoricProcessInstanceQuery().processInstanceId(pi).singleResult().getProcessDefinitionId()), pi), StandardCharsets.UTF_8), "nodeStatus", status);
	}

	/** 节点的办理记录，实例由 taskId、instId 或 bizKey 确定 */
	public Map<String, Object> nodeApproval(String taskId, String instId, String bizKey, String nodeId) {
		// Precedence: taskId, then instId, then the newest instance for the business key.
		String id = !JsonUtil.isBlank(taskId) ? load(taskId).procInstId : !JsonUtil.isBlank(instId) ? instId : instService.getLatest(null, bizKey).id;
		return Map.of("approvals", approvals(id).stream().filter(a -> a.nodeId.equals(nodeId)).collect(Collectors.toList()));
	}

	/** 节点当前的执行人，给定 approvalId 时为该记录的办理人 */
	public Map<String, Object> nodeExecutor(String instId, String nodeId, String approvalId) {
		// Without approvalId, the result is every distinct executor of the node's open tasks in
		// this instance.
		List<String> users = JsonUtil.isBlank(approvalId) ? repository.find(BpmTaskPo.class, "procInstId", instId, "nodeId", nodeId).stream()
				.flatMap(t -> Arrays.stream(t.executors.split(","))).distinct().collect(Collectors.toList())
				: List.of(repository.get(BpmApprovePo.class, approvalId).auditor);
		return Map.of("executors", users.stream().map(executorService::toIdentity).collect(Collectors.toList()));
	}

	/** 我在运行中实例的最后一条审批记录（可撤回），没有时为 null */
	public BpmApprovePo revokable(String procInstId) {
		List<BpmApprovePo> approvals = approvals(procInstId);
		BpmApprovePo last = approvals.isEmpty() ? null : approvals.get(approvals.size() - 1);
		// The last approval counts only when the current user wrote it, it is not already revoked,
		// and the instance is still running.
		return last != null && last.auditor.equals(ContextUtil.getCurrentUserId()) && !NodeStatus.REVOKE.getKey().equals(last.status)
				&& ProcInstStatus.RUNNING.getKey().equals(instService.load(procInstId).status) ? last : null;
	}

	/** 撤回我办理的任务：下一步尚未办理时，流程回到该节点并交给我 */
	public void revoke(String procInstId, String taskId, String nodeId) {
		BpmApprovePo last = revokable(procInstId);
		// The given task and node must match that last approval.
		if (last == null || !last.taskId.equals(taskId) || !last.nodeId.equals(nodeId)) {
			throw new IllegalStateException("task " + taskId + " can not be revoked");
		}
		String pi = instService.load(procInstId).bpmnInstId;
		executorService.withNodeUsers(BpmExecutorService.nodeUsers(nodeId, last.auditor), () -> {
			// Every active activity moves back into the node. The node users send it to the
			// auditor, who is the current user.
			runtimeService.createChangeActivityStateBuilder().processInstanceId(pi)
					.moveActivityIdsToSingleActivityId(runtimeService.getActiveActivityIds(pi).stream().distinct().collect(Collectors.toList()), nodeId).changeState();
			return null;
		});
		// Marking the record as revoked stops it being revoked a second time.
		last.status = NodeStatus.REVOKE.getKey();
	}

	/** 催办：到期、还有次数且已过间隔的待办任务，通知其执行人并计数 */
	public void remind() {
		long now = System.currentTimeMillis();
		for (BpmTaskReminderPo reminder : repository.find(BpmTaskReminderPo.class)) {
			for (BpmTaskPo task : repository.find(BpmTaskPo.class, "procDefKey", reminder.procDefKey, "nodeId", reminder.nodeId)) {
				int sent = Objects.requireNonNullElse(task.remindTimes, 0);
				// For example, a task created at T with dueMinutes 30, intervalMinutes 10 and one
				// reminder sent is due again at T plus 40 minutes.
				long due = task.createTime.getTime() + 60000L * (Objects.requireNonNullElse(reminder.dueMinutes, 0) + (long) sent * Objects.requireNonNullElse(reminder.intervalMinutes, 0));
				// Reminders stop once the sent count reaches sendTimes. A missing sendTimes is
				// treated as 0, which sends none.
				if (sent < Objects.requireNonNullElse(reminder.sendTimes, 0) && now >= due) {
					notify(task.procInstId, task.id, reminder.name, reminder.content, "inner", Arrays.asList(task.executors.split(",")));
					task.remindTimes = sent + 1;
				}
			}
		}
	}
}
