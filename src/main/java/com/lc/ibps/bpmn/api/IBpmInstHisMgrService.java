package com.lc.ibps.bpmn.api;

import com.lc.ibps.bpmn.vo.ScriptVo;
import com.lc.ibps.cloud.entity.APIResult;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * <pre>
 * 描述：流程实例历史表 服务类接口
 * </pre>
 */
@Validated
@RequestMapping("/bpm/instance/history")
@RestController
public interface IBpmInstHisMgrService {

	/**
	 * <pre>
	 * 根据脚本值获取流程实例数据
	 * </pre>
	 *
	 * @param scriptVo 脚本参数
	 * @return
	 * APIResult<java.lang.Object>
	 */
	@RequestMapping(value = "/normalPassJsonByScriptValue",method = RequestMethod.POST)
	APIResult<Object> normalPassJsonByScriptValue(@RequestBody(required=true) ScriptVo scriptVo) ;

}
