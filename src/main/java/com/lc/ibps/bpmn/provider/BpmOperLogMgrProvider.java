/*
 * Saves a process operation log entry by passing it unchanged to the inherited saved helper; no
 * field is set or checked here.
 */
package com.lc.ibps.bpmn.provider;

import org.springframework.stereotype.Service;

import com.lc.ibps.bpmn.api.IBpmOperLogMgrService;
import com.lc.ibps.bpmn.persistence.entity.BpmOperLogPo;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.cloud.provider.GenericProvider;

/**
 * 流程操作日志的保存
 */
@Service
public class BpmOperLogMgrProvider extends GenericProvider implements IBpmOperLogMgrService {

	@Override
	public APIResult<Void> save(BpmOperLogPo bpmOperLogPo) {
		return saved(bpmOperLogPo);
	}
}
