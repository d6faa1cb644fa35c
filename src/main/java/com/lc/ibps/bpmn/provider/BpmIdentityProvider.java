/*
 * Converts a user id into a process identity by calling BpmExecutorService.toIdentity and wrapping
 * what it returns in an APIResult. Nothing is cached or checked here, so each call goes to the
 * executor service.
 */
package com.lc.ibps.bpmn.provider;

import org.springframework.stereotype.Service;

import com.lc.ibps.bpmn.api.IBpmIdentityService;
import com.lc.ibps.bpmn.api.model.identity.BpmIdentity;
import com.lc.ibps.bpmn.service.BpmExecutorService;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.cloud.provider.GenericProvider;

/**
 * 流程身份信息
 */
@Service
public class BpmIdentityProvider extends GenericProvider implements IBpmIdentityService {

	private final BpmExecutorService executorService;

	public BpmIdentityProvider(BpmExecutorService executorService) {
		this.executorService = executorService;
	}

	@Override
	public APIResult<BpmIdentity> convertByUserId(String userId) {
		return result(executorService.toIdentity(userId));
	}
}
