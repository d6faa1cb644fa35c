/*
 * Spring service whose save forwards a BpmAgentDefPo to the inherited saved helper, adding no
 * validation and returning the helper's APIResult as it is.
 */
package com.lc.ibps.bpmn.provider;

import org.springframework.stereotype.Service;

import com.lc.ibps.bpmn.api.IBpmAgentDefMgrService;
import com.lc.ibps.bpmn.persistence.entity.BpmAgentDefPo;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.cloud.provider.GenericProvider;

/**
 * 部分代理所代理流程的保存
 */
@Service
public class BpmAgentDefMgrProvider extends GenericProvider implements IBpmAgentDefMgrService {

	@Override
	public APIResult<Void> save(BpmAgentDefPo bpmAgentDef) {
		return saved(bpmAgentDef);
	}
}
