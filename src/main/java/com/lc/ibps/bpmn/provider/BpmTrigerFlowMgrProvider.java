/*
 * Saves a trigger-flow setting. It is a Spring service that passes the entity to the inherited
 * saved helper and returns whatever that helper answers.
 */
package com.lc.ibps.bpmn.provider;

import org.springframework.stereotype.Service;

import com.lc.ibps.bpmn.api.IBpmTrigerFlowMgrService;
import com.lc.ibps.bpmn.persistence.entity.BpmTrigerFlowPo;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.cloud.provider.GenericProvider;

/**
 * 触发流程设置的保存
 */
@Service
public class BpmTrigerFlowMgrProvider extends GenericProvider implements IBpmTrigerFlowMgrService {

	@Override
	public APIResult<Void> save(BpmTrigerFlowPo bpmTrigerFlowPo) {
		return saved(bpmTrigerFlowPo);
	}
}
