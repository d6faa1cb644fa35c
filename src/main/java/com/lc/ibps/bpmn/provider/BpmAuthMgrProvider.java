/*
 * Saves authorization rows for callers of its service interface by delegating to the inherited
 * saved method; no fields are checked here.
 */
package com.lc.ibps.bpmn.provider;

import org.springframework.stereotype.Service;

import com.lc.ibps.bpmn.api.IBpmAuthMgrService;
import com.lc.ibps.bpmn.persistence.entity.BpmAuthPo;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.cloud.provider.GenericProvider;

/**
 * 流程授权的保存
 */
@Service
public class BpmAuthMgrProvider extends GenericProvider implements IBpmAuthMgrService {

	@Override
	public APIResult<Void> save(BpmAuthPo bpmAuth) {
		return saved(bpmAuth);
	}
}
