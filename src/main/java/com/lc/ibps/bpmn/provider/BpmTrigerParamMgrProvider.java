/*
 * Saves a trigger-flow field mapping. It is a Spring service that passes the entity to the
 * inherited saved helper and returns that helper's result as it is.
 */
package com.lc.ibps.bpmn.provider;

import org.springframework.stereotype.Service;

import com.lc.ibps.bpmn.api.IBpmTrigerParamMgrService;
import com.lc.ibps.bpmn.persistence.entity.BpmTrigerParamPo;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.cloud.provider.GenericProvider;

/**
 * 触发流程字段映射的保存
 */
@Service
public class BpmTrigerParamMgrProvider extends GenericProvider implements IBpmTrigerParamMgrService {

	@Override
	public APIResult<Void> save(BpmTrigerParamPo bpmTrigerParamPo) {
		return saved(bpmTrigerParamPo);
	}
}
