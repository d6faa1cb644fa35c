/*
 * Serves the settings screen of a process definition through BpmDefineService. It supplies the
 * settings map, form variables built as a String, saving of settings, and the buttons for a node
 * type. editButton and initButton differ only in the boolean they pass to buttons.
 */
package com.lc.ibps.bpmn.provider;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

import com.lc.ibps.bpmn.api.IBpmDefinitionSettingService;
import com.lc.ibps.bpmn.api.model.node.Button;
import com.lc.ibps.bpmn.service.BpmDefineService;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.cloud.provider.GenericProvider;

/**
 * 流程定义的设置、表单变量与按钮
 */
@Service
public class BpmDefinitionSettingProvider extends GenericProvider implements IBpmDefinitionSettingService {

	private final BpmDefineService defineService;

	public BpmDefinitionSettingProvider(BpmDefineService defineService) {
		this.defineService = defineService;
	}

	@Override
	public APIResult<Map<String, Object>> setting(String defId, String defKey, String parentDefId, String parentNodeId) {
		// parentDefId and parentNodeId are forwarded next to defId and defKey unchanged; how they
		// are combined is decided in the service.
		return result(defineService.setting(defId, defKey, parentDefId, parentNodeId));
	}

	@Override
	public APIResult<String> buildFormVars(String defId) {
		return result(defineService.buildFormVars(defId));
	}

	@Override
	public APIResult<Void> saveSetting(String defId, String data) {
		defineService.saveSetting(defId, data);
		return result(null);
	}

	@Override
	public APIResult<List<Button>> editButton(String nodeType) {
		// Passing false here and true in initButton is the only difference between the two button
		// lists for the same nodeType.
		return result(defineService.buttons(nodeType, false));
	}

	@Override
	public APIResult<List<Button>> initButton(String nodeType) {
		return result(defineService.buttons(nodeType, true));
	}
}
