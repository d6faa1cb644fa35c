/*
 * Spring service exposing save for condition agent rows; it passes the entity straight to the
 * inherited saved helper and returns that helper's result without checks of its own.
 */
package com.lc.ibps.bpmn.provider;

import org.springframework.stereotype.Service;

import com.lc.ibps.bpmn.api.IBpmAgentConditionMgrService;
import com.lc.ibps.bpmn.persistence.entity.BpmAgentConditionPo;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.cloud.provider.GenericProvider;

/**
 * 条件代理的保存
 */
@Service
public class BpmAgentConditionMgrProvider extends GenericProvider implements IBpmAgentConditionMgrService {

	@Override
	public APIResult<Void> save(BpmAgentConditionPo bpmAgentCondition) {
		return saved(bpmAgentCondition);
	}
}
