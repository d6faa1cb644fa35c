package com.lc.ibps.bpmn.service;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

import com.lc.ibps.api.base.model.User;
import com.lc.ibps.api.base.service.IOrgService;
import com.lc.ibps.bpmn.api.model.identity.BpmIdentity;

/**
 * 流程执行人：用户身份
 */
@Service
public class BpmExecutorService {

	public static final String EMPLOYEE = "employee";
	public static final String PARTY = "party";

	private final IOrgService orgService;

	public BpmExecutorService(IOrgService orgService) {
		this.orgService = orgService;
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
}
