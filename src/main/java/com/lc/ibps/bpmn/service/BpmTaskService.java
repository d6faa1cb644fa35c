package com.lc.ibps.bpmn.service;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.flowable.bpmn.model.BpmnModel;
import org.flowable.bpmn.model.FlowElement;
import org.flowable.bpmn.model.FlowNode;
import org.flowable.bpmn.model.Gateway;
import org.flowable.bpmn.model.SequenceFlow;
import org.flowable.bpmn.model.UserTask;
import org.flowable.engine.RepositoryService;
import org.flowable.engine.RuntimeService;
import org.flowable.engine.TaskService;
import org.flowable.task.api.Task;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import com.lc.ibps.api.base.util.ContextUtil;
import com.lc.ibps.api.base.util.JsonUtil;
import com.lc.ibps.api.base.util.MessageUtil;
import com.lc.ibps.bpmn.api.constant.NodeStatus;
import com.lc.ibps.bpmn.persistence.entity.BpmApprovePo;
import com.lc.ibps.bpmn.persistence.entity.BpmCommonStatmentPo;
import com.lc.ibps.bpmn.persistence.entity.BpmDefinePo;
import com.lc.ibps.bpmn.persistence.entity.BpmInstPo;
import com.lc.ibps.bpmn.persistence.entity.BpmTaskPo;
import com.lc.ibps.bpmn.repository.QueryRepository;
import com.lc.ibps.bpmn.vo.BpmActionAgreeVo;
import com.lc.ibps.cloud.entity.APIRequest;

/**
 * 流程任务：办理（同意、反对、弃权）、审批记录与办理所需的数据
 */
@Service
@Transactional
public class BpmTaskService {

	private final QueryRepository repository;
	private final BpmDefineService defineService;
	private final BpmInstService instService;
	private final BpmExecutorService executorService;
	private final RepositoryService repositoryService;
	private final RuntimeService runtimeService;
	private final TaskService taskService;

	public BpmTaskService(QueryRepository repository, BpmDefineService defineService, BpmInstService instService, BpmExecutorService executorService,
			RepositoryService repositoryService, RuntimeService runtimeService, TaskService taskService) {
		this.repository = repository;
		this.defineService = defineService;
		this.instService = instService;
		this.executorService = executorService;
		this.repositoryService = repositoryService;
		this.runtimeService = runtimeService;
		this.taskService = taskService;
	}

	/** 任务，taskId 为空时拒绝，不存在时报错 */
	public BpmTaskPo load(String taskId) {
		MessageUtil.required(taskId, "com.lc.ibps.bpmn.provider.public.taskId");
		return Objects.requireNonNull(repository.get(BpmTaskPo.class, taskId), () -> "task not found: " + taskId);
	}

	public void agree(BpmActionAgreeVo vo) {
		complete(vo.getTaskId(), vo.getActionName(), vo.getOpinion(), vo.getData(), vo.getVersion(), vo.getNodeUsers(), vo.getDestination(), vo.getDirectHandlerSign());
	}

	/** 以请求参数办理任务：taskId（或逗号分隔的 taskIds）、actionName、opinion、data、version、nodeUsers、destination、directHandlerSign */
	public void complete(APIRequest request) {
		String taskIds = Objects.requireNonNullElse(request.getParameter("taskIds"), Objects.toString(request.getParameter("taskId"), ""));
		String action = Objects.requireNonNullElse(request.getParameter("actionName"), NodeStatus.AGREE.getKey());
		int version = Integer.parseInt(Objects.requireNonNullElse(request.getParameter("version"), "0"));
		for (String taskId : taskIds.split(",")) {
			complete(taskId, action, request.getParameter("opinion"), request.getParameter("data"), version,
					request.getParameter("nodeUsers"), request.getParameter("destination"), request.getParameter("directHandlerSign"));
		}
	}

	/**
	 * 办理任务：保存表单数据（版本过期时拒绝），留下审批记录，推动流程；有 destination 时去该节点，
	 * 会签直接处理时结束整个会签节点
	 */
	public void complete(String taskId, String action, String opinion, String data, int version, String nodeUsers, String destination, String directHandlerSign) {
		BpmTaskPo task = check(load(taskId));
		Map<String, Object> vars = instService.saveData(instService.load(task.procInstId), data, version);
		Task t = taskService.createTaskQuery().taskId(taskId).singleResult();
		UserTask node = (UserTask) repositoryService.getBpmnModel(t.getProcessDefinitionId()).getFlowElement(task.nodeId);
		approve(task, action, opinion, node.hasMultiInstanceLoopCharacteristics()
				? runtimeService.createExecutionQuery().executionId(t.getExecutionId()).singleResult().getParentId() : task.id);
		String target = JsonUtil.isBlank(destination) && node.hasMultiInstanceLoopCharacteristics()
				&& ("true".equalsIgnoreCase(directHandlerSign) || "Y".equalsIgnoreCase(directHandlerSign))
				? node.getOutgoingFlows().get(0).getTargetRef() : destination;
		executorService.withNodeUsers(nodeUsers, () -> {
			runtimeService.setVariables(t.getProcessInstanceId(), vars);
			if (JsonUtil.isBlank(target)) {
				taskService.complete(taskId);
			} else {
				runtimeService.createChangeActivityStateBuilder().processInstanceId(t.getProcessInstanceId()).moveActivityIdTo(task.nodeId, target).changeState();
			}
			return null;
		});
	}

	/** 我可以办理的任务：未挂起，我是执行人，未被他人锁定 */
	private BpmTaskPo check(BpmTaskPo task) {
		String me = ContextUtil.getCurrentUserId();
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
		nextNodes((FlowNode) model.getFlowElement(task.nodeId), task.procDefKey, nodes);
		return Map.of("task", task, "nodes", nodes);
	}

	private void nextNodes(FlowNode node, String defKey, List<Map<String, Object>> nodes) {
		for (SequenceFlow flow : node.getOutgoingFlows()) {
			FlowElement target = flow.getTargetFlowElement();
			if (target instanceof Gateway) {
				nextNodes((FlowNode) target, defKey, nodes);
			} else {
				Map<String, Object> next = new LinkedHashMap<>();
				next.put("nodeId", target.getId());
				next.put("name", target.getName());
				next.put("type", BpmDefineService.nodeType(target));
				next.put("executors", target instanceof UserTask ? executorService.executors(defKey, target.getId(), ((UserTask) target).getCandidateUsers())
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
		statements.sort(Comparator.comparing(s -> s.sn == null ? 0 : s.sn));
		return Map.of("actionName", actionName, "tasks", tasks, "statements", statements);
	}

	/** 实例的审批意见，按节点分组；给定 userId 时只有其意见 */
	public Map<String, List<BpmApprovePo>> opinions(String procInstId, String userId) {
		return repository.find(BpmApprovePo.class, "procInstId", procInstId).stream().filter(a -> userId == null || userId.equals(a.auditor))
				.sorted(Comparator.comparing(a -> a.completeTime)).collect(Collectors.groupingBy(a -> a.nodeId, LinkedHashMap::new, Collectors.toList()));
	}
}
