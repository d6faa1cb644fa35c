package com.lc.ibps.bpmn.api;

import com.lc.ibps.bpmn.vo.BpmDefinitionSettingVo;
import com.lc.ibps.cloud.entity.APIResult;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * 流程定义 API
 *
 */
@Validated
@RequestMapping("/bpm/definition")
@RestController
public interface IBpmDefinitionSettingMgrService {

	/**
	 * 保存配置数据
	 * 
	 * @param settingVo
	 * @return
	 */
	@RequestMapping(value = "/saveSetting/vo", method = RequestMethod.POST)
	public APIResult<Void> saveSetting(@RequestBody(required = true) @Valid BpmDefinitionSettingVo settingVo);
}
