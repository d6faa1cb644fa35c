/*
 * Saves a receiver record of a process operation notification by passing it unchanged to the
 * inherited saved helper; no field is set or validated here.
 */
package com.lc.ibps.bpmn.provider;

import org.springframework.stereotype.Service;

import com.lc.ibps.bpmn.api.IBpmOperNotifyRecerMgrService;
import com.lc.ibps.bpmn.persistence.entity.BpmOperNotifyRecerPo;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.cloud.provider.GenericProvider;

/**
 * 流程操作通知接收人的保存
 */
@Service
public class BpmOperNotifyRecerMgrProvider extends GenericProvider implements IBpmOperNotifyRecerMgrService {

	@Override
	public APIResult<Void> save(BpmOperNotifyRecerPo bpmOperNotifyRecerPo) {
		return saved(bpmOperNotifyRecerPo);
	}
}
