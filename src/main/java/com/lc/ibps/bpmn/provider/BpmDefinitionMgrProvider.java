/*
 * Saves a process definition through BpmDefineService and reports the value that save returns
 * under the variable name defId.
 */
package com.lc.ibps.bpmn.provider;

import org.springframework.stereotype.Service;

import com.lc.ibps.bpmn.api.IBpmDefinitionMgrService;
import com.lc.ibps.bpmn.persistence.entity.BpmDefinePo;
import com.lc.ibps.bpmn.service.BpmDefineService;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.cloud.provider.GenericProvider;

/**
 * 流程定义的保存
 */
@Service
public class BpmDefinitionMgrProvider extends GenericProvider implements IBpmDefinitionMgrService {

	private final BpmDefineService defineService;

	public BpmDefinitionMgrProvider(BpmDefineService defineService) {
		this.defineService = defineService;
	}

	@Override
	public APIResult<Void> save(BpmDefinePo bpmDefine) {
		// Whatever defineService.save returns is handed to variable under the key defId, so
		// callers read it from there and not from the result body.
		return variable("defId", defineService.save(bpmDefine));
	}
}
