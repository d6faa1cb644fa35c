/*
 * Installs itself as the engine's event listener and mirrors Flowable events into application
 * tables, using the INST_ID process variable and the stored bpmnInstId to tie engine executions to
 * BpmInstPo rows. Task creation chooses executors and inserts a pending BpmTaskPo row under the
 * engine task id; a call-activity start that has no row of its own creates a sub-instance row. The
 * end of an instance writes one history copy per status change.
 */
package com.lc.ibps.bpmn.listener;

import java.util.*;

import org.flowable.bpmn.model.UserTask;
import org.flowable.common.engine.api.delegate.event.*;
import org.flowable.engine.impl.persistence.entity.ExecutionEntity;
import org.flowable.engine.impl.util.ProcessDefinitionUtil;
import org.flowable.identitylink.api.IdentityLinkType;
import org.flowable.spring.SpringProcessEngineConfiguration;
import org.flowable.spring.boot.EngineConfigurationConfigurer;
import org.flowable.task.service.impl.persistence.entity.TaskEntity;
import org.springframework.context.annotation.*;

import com.lc.ibps.api.base.util.JsonUtil;
import com.lc.ibps.bpmn.api.constant.NodeStatus;
import com.lc.ibps.bpmn.api.constant.ProcInstStatus;
import com.lc.ibps.bpmn.persistence.entity.*;
import com.lc.ibps.bpmn.repository.QueryRepository;
import com.lc.ibps.bpmn.service.*;

/**
 * 引擎事件：新任务入表并定执行人，任务结束出表（完成其转办），流程结束或终止时更新实例并写历史
 */
@Configuration
public class BpmEventListener implements FlowableEventListener {

	private final QueryRepository repository;
	private final BpmExecutorService executorService;
	private final BpmDefineService defineService;

	/**
	 * Both services are injected as lazy proxies, which are resolved on first call rather than at
	 * construction.
	 */
	public BpmEventListener(QueryRepository repository, @Lazy BpmExecutorService executorService, @Lazy BpmDefineService defineService) {
		this.repository = repository;
		this.executorService = executorService;
		this.defineService = defineService;
	}

	@Bean
	public EngineConfigurationConfigurer<SpringProcessEngineConfiguration> bpmEventListenerConfigurer() {
		// Sets the engine's listener list to a list that holds only this bean.
		return config -> config.setEventListeners(List.of(this));
	}

	@Override
	public void onEvent(FlowableEvent event) {
		// ENTITY_DELETED fires for many entity kinds, so that branch checks for a task; the
		// created and started branches cast the entity directly.
		Object entity = event instanceof FlowableEntityEvent ? ((FlowableEntityEvent) event).getEntity() : null;
		if (event.getType() == FlowableEngineEventType.TASK_CREATED) {
			taskCreated((TaskEntity) entity);
		} else if (event.getType() == FlowableEngineEventType.ENTITY_DELETED && entity instanceof TaskEntity) {
			String taskId = ((TaskEntity) entity).getId();
			repository.remove(BpmTaskPo.class, List.of(taskId));
			// Every running transfer or delegation record of this task, matched against
			// BpmTaskService.RUNNING, is set to finish.
			repository.find(BpmTaskChangePo.class, "taskId", taskId, "status", BpmTaskService.RUNNING).forEach(c -> c.status = "finish");
		} else if (event.getType() == FlowableEngineEventType.PROCESS_STARTED) {
			ExecutionEntity execution = ((ExecutionEntity) entity).getProcessInstance();
			BpmInstPo inst = repository.get(BpmInstPo.class, (String) execution.getVariable(BpmDefineService.INST_ID));
			// A missing row together with a super execution means a call activity started this
			// process, so a sub-instance row is made.
			if (inst == null && execution.getSuperExecution() != null) {
				inst = subInst(execution);
			}
			if (inst != null) {
				inst.bpmnInstId = execution.getId();
			}
		} else if (event.getType() == FlowableEngineEventType.PROCESS_COMPLETED || event.getType() == FlowableEngineEventType.PROCESS_CANCELLED) {
			// Rows are matched by the engine id linked at start; completion maps to END and
			// cancellation to MANUAL_END.
			repository.find(BpmInstPo.class, "bpmnInstId", ((FlowableEngineEvent) event).getProcessInstanceId()).forEach(inst -> ended(inst,
					event.getType() == FlowableEngineEventType.PROCESS_COMPLETED ? ProcInstStatus.END : ProcInstStatus.MANUAL_END));
		}
	}

	private void taskCreated(TaskEntity task) {
		// Definition ids have the form key:version:id, so leave:3:101 gives the key leave.
		String defKey = task.getProcessDefinitionId().split(":")[0];
		List<String> executors;
		// The recursive search also finds nodes inside embedded subprocesses; the element must be
		// a UserTask for the cast.
		UserTask node = (UserTask) ProcessDefinitionUtil.getProcess(task.getProcessDefinitionId()).getFlowElement(task.getTaskDefinitionKey(), true);
		if (node.hasMultiInstanceLoopCharacteristics()) {
			// Each multi-instance task already has its own assignee, which is used as is without
			// asking the executor service.
			executors = List.of(task.getAssignee());
		} else {
			List<String> bpmnUsers = new ArrayList<>();
			if (task.getAssignee() != null) {
				bpmnUsers.add(task.getAssignee());
			}
			// Candidate links without a user id, such as group links, are skipped.
			task.getCandidates().stream().filter(l -> l.getUserId() != null).forEach(l -> bpmnUsers.add(l.getUserId()));
			executors = executorService.executors(defKey, task.getTaskDefinitionKey(), bpmnUsers, task);
		}
		// One executor becomes the assignee; zero or several executors clear the assignee and are
		// each added as a candidate, so an empty list leaves neither.
		if (executors.size() == 1) {
			task.setAssignee(executors.get(0));
		} else {
			task.setAssignee(null);
			executors.forEach(u -> task.addUserIdentityLink(u, IdentityLinkType.CANDIDATE));
		}
		BpmInstPo inst = repository.get(BpmInstPo.class, (String) task.getVariable(BpmDefineService.INST_ID));
		BpmTaskPo po = new BpmTaskPo();
		po.id = task.getId();
		po.name = task.getName();
		po.nodeId = task.getTaskDefinitionKey();
		po.procDefKey = defKey;
		// A task with no tracked instance gets a null instance id and uses its own name as
		// subject.
		po.procInstId = inst == null ? null : inst.id;
		po.subject = inst == null ? task.getName() : inst.subject;
		// Executors are joined with commas, so u1 and u2 become u1,u2.
		po.executors = String.join(",", executors);
		po.status = NodeStatus.PENDING.getKey();
		po.priority = task.getPriority();
		po.dueTime = task.getDueDate();
		po.suspended = false;
		po.remindTimes = 0;
		repository.save(po);
	}

	/** 调用活动启动的子实例：记入实例表，父实例为调用者的实例 */
	private BpmInstPo subInst(ExecutionEntity execution) {
		// The parent row comes from the caller's INST_ID variable and supplies the business key
		// and creator.
		BpmInstPo parent = repository.get(BpmInstPo.class, (String) execution.getSuperExecution().getVariable(BpmDefineService.INST_ID));
		BpmDefinePo def = defineService.getByDefKey(execution.getProcessDefinitionKey());
		BpmInstPo inst = new BpmInstPo();
		inst.subject = inst.procDefName = def.name;
		inst.procDefId = def.id;
		inst.procDefKey = def.defKey;
		inst.formKey = defineService.formKey(def);
		inst.bizKey = parent.bizKey;
		inst.parentInstId = parent.id;
		inst.createBy = parent.createBy;
		inst.status = ProcInstStatus.RUNNING.getKey();
		repository.save(inst);
		// Setting INST_ID on the sub-process lets its later task events find this row.
		execution.setVariable(BpmDefineService.INST_ID, inst.id);
		return inst;
	}

	private void ended(BpmInstPo inst, ProcInstStatus status) {
		// History is written only when the status changes, so a repeated end event adds no second
		// record; the copy is made field for field through JSON, id included.
		if (!status.getKey().equals(inst.status)) {
			inst.status = status.getKey();
			inst.endTime = new Date();
			repository.save(JsonUtil.convert(inst, BpmInstHisPo.class));
		}
	}

	@Override
	public boolean isFailOnException() {
		// Returning true makes an exception thrown here fail the engine operation instead of only
		// being logged.
		return true;
	}

	@Override
	public boolean isFireOnTransactionLifecycleEvent() {
		// Events are handled as soon as they occur, not at a transaction stage, so
		// getOnTransaction is not consulted.
		return false;
	}

	@Override
	public String getOnTransaction() {
		return null;
	}
}
