package com.lc.ibps.bpmn.service;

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

	public BpmIdentity toIdentity(String userId) {
		User user = getUser(userId);
		return new BpmIdentity(user.id(), user.name(), EMPLOYEE);
	}
}
