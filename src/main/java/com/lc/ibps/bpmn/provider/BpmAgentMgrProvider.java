/*
 * Service bean that saves agent records by delegating to the inherited saved method and passing
 * its result back unchanged.
 */
package com.lc.ibps.bpmn.provider;

import org.springframework.stereotype.Service;

import com.lc.ibps.bpmn.api.IBpmAgentMgrService;
import com.lc.ibps.bpmn.persistence.entity.BpmAgentPo;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.cloud.provider.GenericProvider;

/**
 * 流程代理的保存
 */
@Service
public class BpmAgentMgrProvider extends GenericProvider implements IBpmAgentMgrService {

	@Override
	public APIResult<Void> save(BpmAgentPo bpmAgent) {
		return saved(bpmAgent);
	}
}
