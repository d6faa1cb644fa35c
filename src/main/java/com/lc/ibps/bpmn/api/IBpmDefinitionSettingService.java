package com.lc.ibps.bpmn.api;

import com.lc.ibps.bpmn.api.model.node.Button;
import com.lc.ibps.cloud.entity.APIResult;

import java.util.List;
import java.util.Map;

import org.hibernate.validator.constraints.NotBlank;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 流程定义 API
 * 
 */
@Validated
@RequestMapping("/bpm/definition")
@RestController
public interface IBpmDefinitionSettingService {

	/**
	 * 根据流程定义获取流程设置
	 * 
	 * @param defId 流程定义ID
	 * @param defKey 流程定义KEY
	 * @param parentDefId 父流程定义ID
	 * @param parentNodeId 父流程节点ID
	 * @return
	 */
	@RequestMapping(value = "/setting", method = RequestMethod.GET)
	public APIResult<Map<String, Object>> setting(@RequestParam(name = "defId", required = false) String defId,
			@RequestParam(name = "defKey", required = false) String defKey,
			@RequestParam(name = "parentDefId", required = false) String parentDefId,
			@RequestParam(name = "parentNodeId", required = false) String parentNodeId);
	
	/**
	 * 根据流程定义ID构建表单变量
	 * 
	 * @param defId 流程定义ID
	 * @return
	 */
	@RequestMapping(value = "/buildFormVars", method = RequestMethod.GET)
	public APIResult<String> buildFormVars(@NotBlank(message = "{com.lc.ibps.bpmn.provider.public.defId}") @RequestParam(name = "defId", required = true) String defId);
	
	/**
	 * 保存业务流程设置
	 * 
	 * @param defId
	 * @param data
	 * @return
	 */
	@RequestMapping(value = "/saveSetting", method = RequestMethod.POST)
	public APIResult<Void> saveSetting(@NotBlank(message = "{com.lc.ibps.bpmn.provider.public.defId}") @RequestParam(name = "defId", required = true) String defId, 
			@NotBlank(message = "{com.lc.ibps.bpmn.provider.BpmDefinitionSettingProvider.saveSetting.data}") @RequestParam(name = "data", required = true) String data);
	
	/**
	 * 按钮编辑
	 * 
	 * @param nodeType 节点类型
	 * @return
	 */
	@RequestMapping(value = "/editButton", method = RequestMethod.GET)
	public APIResult<List<Button>> editButton(@NotBlank(message = "{com.lc.ibps.bpmn.provider.BpmDefinitionSettingProvider.getFormJsonByBo.nodeType}") @RequestParam(name = "nodeType", required = true) String nodeType);
	
	/**
	 * 初始按钮
	 * 
	 * @param nodeType 节点类型
	 * @return
	 */
	@RequestMapping(value = "/initButton", method = RequestMethod.GET)
	public APIResult<List<Button>> initButton(@NotBlank(message = "{com.lc.ibps.bpmn.provider.BpmDefinitionSettingProvider.getFormJsonByBo.nodeType}") @RequestParam(name = "nodeType", required = true) String nodeType);
}
