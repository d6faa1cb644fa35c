/*
 * Saves a model from the process designer through BpmDefineService.save. It returns the String
 * from save directly as the response body, whereas BpmDefinitionMgrProvider reports its save as a
 * defId variable.
 */
package com.lc.ibps.bpmn.provider;

import org.springframework.stereotype.Service;

import com.lc.ibps.bpmn.api.IBpmModelerMgrService;
import com.lc.ibps.bpmn.service.BpmDefineService;
import com.lc.ibps.bpmn.vo.ModelerVo;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.cloud.provider.GenericProvider;

/**
 * 流程设计器的保存，返回流程定义ID
 */
@Service
public class BpmModelerMgrProvider extends GenericProvider implements IBpmModelerMgrService {

	private final BpmDefineService defineService;

	public BpmModelerMgrProvider(BpmDefineService defineService) {
		this.defineService = defineService;
	}

	@Override
	public APIResult<String> save(ModelerVo modelerVo) {
		// This save overload takes a ModelerVo rather than a BpmDefinePo.
		return result(defineService.save(modelerVo));
	}
}
