/*
 * Turns the executor entries that come with a process action into user IDs for a BPMN node,
 * putting each user's delegate in place of that user where a delegation applies. A caller wraps an
 * engine call in withNodeUsers, which holds the per-node executors in a thread-local map while the
 * call runs. During that call, executors (reached directly or through signUsers for multi-instance
 * nodes) reads that map first, then the node's stored setting, then the BPMN candidates. resolve
 * expands group entries through the org service and drops repeated users. agent filters enabled
 * delegations by time window and type.
 */
package com.lc.ibps.bpmn.service;

import java.util.*;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import org.flowable.bpmn.model.UserTask;
import org.flowable.common.engine.api.variable.VariableContainer;
import org.flowable.engine.delegate.DelegateExecution;
import org.flowable.engine.impl.util.CommandContextUtil;
import org.springframework.stereotype.Service;

import com.lc.ibps.api.base.model.User;
import com.lc.ibps.api.base.service.IOrgService;
import com.lc.ibps.api.base.util.JsonUtil;
import com.lc.ibps.bpmn.api.model.identity.BpmIdentity;
import com.lc.ibps.bpmn.persistence.entity.*;
import com.lc.ibps.bpmn.repository.QueryRepository;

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
	private final QueryRepository repository;

	public BpmExecutorService(IOrgService orgService, BpmDefineService defineService, QueryRepository repository) {
		this.orgService = orgService;
		this.defineService = defineService;
		this.repository = repository;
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
			// Group entries are expanded by groupType and ID. Any other entry goes through
			// getUser, which throws for an unknown ID.
			List<User> found = PARTY.equals(e.get("type")) ? orgService.getUsersByGroup((String) e.get("groupType"), id) : List.of(getUser(id));
			// putIfAbsent keeps a user's first position. For example, [{id:u1},{type:party,id:g1}]
			// where g1 holds u1 and u2 yields u1, u2.
			found.forEach(u -> users.putIfAbsent(u.id(), u));
		}
		return new ArrayList<>(users.values());
	}

	public BpmIdentity toIdentity(String userId) {
		User user = getUser(userId);
		return new BpmIdentity(user.id(), user.name(), EMPLOYEE);
	}

	/** 一个节点只有一个执行人（用户）的 nodeUsers */
	public static String nodeUsers(String nodeId, String userId) {
		// For example, ("n1", "u1") gives
		// [{"nodeId":"n1","executors":[{"id":"u1","type":"employee"}]}].
		return JsonUtil.toJson(List.of(Map.of("nodeId", nodeId, "executors", List.of(Map.of("id", userId, "type", EMPLOYEE)))));
	}

	/** 带着各节点执行人（[{nodeId, executors}] 的 JSON）执行一个流程动作 */
	@SuppressWarnings("unchecked")
	public <T> T withNodeUsers(String nodeUsers, Supplier<T> action) {
		// If the same nodeId appears more than once, its last entry wins.
		JsonUtil.toList(nodeUsers).forEach(n -> NODE_USERS.get().put((String) n.get("nodeId"), (List<Map<String, Object>>) n.get("executors")));
		try {
			return action.get();
		} finally {
			NODE_USERS.remove();
		}
	}

	/** 节点的执行人ID：本次动作所带的，否则节点设置的，否则 BPMN 的；各自由其代理人代替 */
	@SuppressWarnings("unchecked")
	public List<String> executors(String procDefKey, String nodeId, Collection<String> bpmnUsers, VariableContainer vars) {
		List<Map<String, Object>> executors = NODE_USERS.get().get(nodeId);
		if (executors == null || executors.isEmpty()) {
			// Used only when the action brought no executors for this node; the fallback is the
			// "users" list in the node's setting.
			executors = (List<Map<String, Object>>) defineService.nodeSetting(defineService.getByDefKey(procDefKey), nodeId).get("users");
		}
		List<String> users = executors == null || executors.isEmpty() ? new ArrayList<>(bpmnUsers)
				: resolve(executors).stream().map(User::id).collect(Collectors.toList());
		// Each user is mapped to a delegate before distinct runs, so two users who share one
		// delegate produce a single entry.
		return users.stream().map(u -> agent(u, procDefKey, vars)).distinct().collect(Collectors.toList());
	}

	/**
	 * 代理人：启用且在有效期内的代理，all 代理全部流程，part 所列流程，condition 条件成立的那条；没有时为本人
	 */
	private String agent(String userId, String procDefKey, VariableContainer vars) {
		Date now = new Date();
		for (BpmAgentPo agent : repository.find(BpmAgentPo.class, "delegatorId", userId, "isEnabled", true)) {
			// A null start or end time leaves that side of the window open.
			if (agent.effectiveTime != null && now.before(agent.effectiveTime) || agent.expiryTime != null && now.after(agent.expiryTime)) {
				continue;
			}
			// The first matching delegation in the order returned by the repository wins. An "all"
			// delegation covers every definition, while a "part" delegation needs a row for this
			// definition key.
			if ("all".equals(agent.agentType) || "part".equals(agent.agentType) && !repository.find(BpmAgentDefPo.class, "agentId", agent.id, "procDefKey", procDefKey).isEmpty()) {
				return agent.agenterId;
			}
			// Conditions are evaluated only when variables are given. When vars is null, as from
			// node preview, condition delegations never apply.
			for (BpmAgentConditionPo condition : "condition".equals(agent.agentType) && vars != null ? repository.find(BpmAgentConditionPo.class, "agentId", agent.id) : List.<BpmAgentConditionPo>of()) {
				if (holds(condition.condition, vars)) {
					return condition.agenterId;
				}
			}
		}
		return userId;
	}

	/** 条件表达式在流程变量上成立；无法求值（如变量不存在）时不成立 */
	private static boolean holds(String condition, VariableContainer vars) {
		try {
			// Only a Boolean true result counts. Any other value, and any evaluation error, counts
			// as not holding.
			return Boolean.TRUE.equals(CommandContextUtil.getProcessEngineConfiguration().getExpressionManager().createExpression(condition).getValue(vars));
		} catch (RuntimeException e) {
			return false;
		}
	}

	/** 会签（多实例）节点的执行人，发布时设为多实例的集合 */
	public List<String> signUsers(DelegateExecution execution) {
		UserTask task = (UserTask) execution.getCurrentFlowElement();
		// The definition key is the text before the first colon of the engine's definition ID; for
		// example, "leave:3:1001" gives "leave".
		return executors(execution.getProcessDefinitionId().split(":")[0], task.getId(), task.getCandidateUsers(), execution);
	}
}
