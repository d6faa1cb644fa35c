/*
 * Saves a task reminder setting. It is a Spring service that hands the given entity to the
 * inherited saved helper and returns that helper's result unchanged.
 */
package com.lc.ibps.bpmn.provider;

import org.springframework.stereotype.Service;

import com.lc.ibps.bpmn.api.IBpmTaskReminderMgrService;
import com.lc.ibps.bpmn.persistence.entity.BpmTaskReminderPo;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.cloud.provider.GenericProvider;

/**
 * 任务催办设置的保存
 */
@Service
public class BpmTaskReminderMgrProvider extends GenericProvider implements IBpmTaskReminderMgrService {

	@Override
	public APIResult<Void> save(BpmTaskReminderPo bpmTaskReminderPo) {
		return saved(bpmTaskReminderPo);
	}
}
