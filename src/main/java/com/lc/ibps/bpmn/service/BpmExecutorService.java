package com.lc.ibps.bpmn.service;

import java.util.*;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import org.flowable.bpmn.model.UserTask;
import org.flowable.engine.delegate.DelegateExecution;
import org.springframework.stereotype.Service;

import com.lc.ibps.api.base.model.User;
import com.lc.ibps.api.base.service.IOrgService;
import com.lc.ibps.api.base.util.JsonUtil;
import com.lc.ibps.bpmn.api.model.identity.BpmIdentity;

/**
 * 流程执行人：用户身份，节点执行人的解析
 */
@Service
public class BpmExecutorService {

	public static final String EMPLOYEE = "employee";
	public static final String PARTY = "party";
	/** 本次动作所带的各节点执行人：节点ID -> 执行人 */
	private static final ThreadLocal<Map<String, List<Map<String, Object>>>> NODE_USERS = ThreadLocal.withInitial(HashMap::new);

	private final IOrgService orgService;
	private final BpmDefineService defineService;

	public BpmExecutorService(IOrgService orgService, BpmDefineService defineService) {
		this.orgService = orgService;
		this.defineService = defineService;
	}

	/** 用户，不存在时报错 */
	public User getUser(String userId) {
		User user = orgService.getUser(userId);
		if (user == null) {
			throw new IllegalArgumentException("user not found: " + userId);
		}
		return user;
	}

	/** 执行人（id、type 为 employee 或 party、groupType）解析为用户：party 为该组的用户；去重 */
	public List<User> resolve(List<Map<String, Object>> executors) {
		Map<String, User> users = new LinkedHashMap<>();
		for (Map<String, Object> e : executors) {
			String id = (String) e.get("id");
			List<User> found = PARTY.equals(e.get("type")) ? orgService.getUsersByGroup((String) e.get("groupType"), id) : List.of(getUser(id));
			found.forEach(u -> users.putIfAbsent(u.id(), u));
		}
		return new ArrayList<>(users.values());
	}

	public BpmIdentity toIdentity(String userId) {
		User user = getUser(userId);
		return new BpmIdentity(user.id(), user.name(), EMPLOYEE);
	}

	/** 带着各节点执行人（[{nodeId, executors}] 的 JSON）执行一个流程动作 */
	@SuppressWarnings("unchecked")
	public <T> T withNodeUsers(String nodeUsers, Supplier<T> action) {
		JsonUtil.toList(nodeUsers).forEach(n -> NODE_USERS.get().put((String) n.get("nodeId"), (List<Map<String, Object>>) n.get("executors")));
		try {
			return action.get();
		} finally {
			NODE_USERS.remove();
		}
	}

	/** 节点的执行人ID：本次动作所带的，否则节点设置的，否则 BPMN 的 */
	@SuppressWarnings("unchecked")
	public List<String> executors(String procDefKey, String nodeId, Collection<String> bpmnUsers) {
		List<Map<String, Object>> executors = NODE_USERS.get().get(nodeId);
		if (executors == null || executors.isEmpty()) {
			executors = (List<Map<String, Object>>) defineService.nodeSetting(defineService.getByDefKey(procDefKey), nodeId).get("users");
		}
		List<String> users = executors == null || executors.isEmpty() ? new ArrayList<>(bpmnUsers)
				: resolve(executors).stream().map(User::id).collect(Collectors.toList());
		return users.stream().distinct().collect(Collectors.toList());
	}

	/** 会签（多实例）节点的执行人，发布时设为多实例的集合 */
	public List<String> signUsers(DelegateExecution execution) {
		UserTask task = (UserTask) execution.getCurrentFlowElement();
		return executors(execution.getProcessDefinitionId().split(":")[0], task.getId(), task.getCandidateUsers());
	}
}
