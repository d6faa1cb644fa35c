/*
 * Saves a process operation notification by passing it unchanged to the inherited saved helper,
 * with no field filled in or checked here.
 */
package com.lc.ibps.bpmn.provider;

import org.springframework.stereotype.Service;

import com.lc.ibps.bpmn.api.IBpmOperNotifyMgrService;
import com.lc.ibps.bpmn.persistence.entity.BpmOperNotifyPo;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.cloud.provider.GenericProvider;

/**
 * 流程操作通知的保存
 */
@Service
public class BpmOperNotifyMgrProvider extends GenericProvider implements IBpmOperNotifyMgrService {

	@Override
	public APIResult<Void> save(BpmOperNotifyPo bpmOperNotifyPo) {
		return saved(bpmOperNotifyPo);
	}
}
