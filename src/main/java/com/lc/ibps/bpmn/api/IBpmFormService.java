package com.lc.ibps.bpmn.api;

import com.lc.ibps.bpmn.vo.FormInstDataVo;
import com.lc.ibps.cloud.entity.APIResult;

import java.util.Map;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 表单/意见/表单实例数据 相关 API
 * 
 * 
 */
@Validated
@RequestMapping("/bpm/form")
@RestController
public interface IBpmFormService {

	/**
	 * 获取流程实例中所有的意见<br/>
	 * 
	 * @param defId 流程定义ID
	 * @param procInstId 流程实例ID
	 * @param userId 用户ID
	 * @return
	 */
	@RequestMapping(value = "/getFormOpinion", method = RequestMethod.POST)
	public APIResult<Map<String, Object>> getFormOpinion(
			@RequestParam(name = "defId", required = false) String defId,
			@RequestParam(name = "procInstId", required = false) String procInstId, 
			@RequestParam(name = "userId", required = false) String userId);
	
	/**
	 * 获取表单实例数据<br/>
	 * 
	 * @param formInstDataModel 表单实例数据VO对象
	 * @return
	 */
	@RequestMapping(value = "/getFormInstData", method = RequestMethod.POST)
	public APIResult<Map<String, Object>> getFormInstData(@RequestBody(required = false) FormInstDataVo formInstDataModel);
}
