/*
 * Service bean implementing the authorization definition save; the entity goes unchanged to the
 * inherited saved helper, and the caller receives that helper's APIResult.
 */
package com.lc.ibps.bpmn.provider;

import org.springframework.stereotype.Service;

import com.lc.ibps.bpmn.api.IBpmAuthDefMgrService;
import com.lc.ibps.bpmn.persistence.entity.BpmAuthDefPo;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.cloud.provider.GenericProvider;

/**
 * 流程授权的定义与权限的保存
 */
@Service
public class BpmAuthDefMgrProvider extends GenericProvider implements IBpmAuthDefMgrService {

	@Override
	public APIResult<Void> save(BpmAuthDefPo bpmAuthDef) {
		return saved(bpmAuthDef);
	}
}
