/*
 * Saves a process guide record by passing it unchanged to the inherited saved helper, with no
 * checks or extra fields set here.
 */
package com.lc.ibps.bpmn.provider;

import org.springframework.stereotype.Service;

import com.lc.ibps.bpmn.api.IBpmGuideMgrService;
import com.lc.ibps.bpmn.persistence.entity.BpmGuidePo;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.cloud.provider.GenericProvider;

/**
 * 流程指引的保存
 */
@Service
public class BpmGuideMgrProvider extends GenericProvider implements IBpmGuideMgrService {

	@Override
	public APIResult<Void> save(BpmGuidePo bpmGuide) {
		return saved(bpmGuide);
	}
}
