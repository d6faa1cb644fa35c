/*
 * Saves the settings of a process definition by taking the defId and the data from the settings
 * object and passing them to BpmDefineService.saveSetting.
 */
package com.lc.ibps.bpmn.provider;

import org.springframework.stereotype.Service;

import com.lc.ibps.bpmn.api.IBpmDefinitionSettingMgrService;
import com.lc.ibps.bpmn.service.BpmDefineService;
import com.lc.ibps.bpmn.vo.BpmDefinitionSettingVo;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.cloud.provider.GenericProvider;

/**
 * 流程定义设置的保存
 */
@Service
public class BpmDefinitionSettingMgrProvider extends GenericProvider implements IBpmDefinitionSettingMgrService {

	private final BpmDefineService defineService;

	public BpmDefinitionSettingMgrProvider(BpmDefineService defineService) {
		this.defineService = defineService;
	}

	@Override
	public APIResult<Void> saveSetting(BpmDefinitionSettingVo settingVo) {
		// This is the same service call that BpmDefinitionSettingProvider.saveSetting makes with
		// the two values given directly; the data string is not parsed here.
		defineService.saveSetting(settingVo.getDefId(), settingVo.getData());
		return result(null);
	}
}
