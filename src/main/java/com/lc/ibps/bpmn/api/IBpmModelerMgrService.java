package com.lc.ibps.bpmn.api;

import com.lc.ibps.bpmn.vo.ModelerVo;
import com.lc.ibps.cloud.entity.APIResult;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * <pre>
 * 描述：流程模型 服务类接口
 * </pre>
 */
@Validated
@RequestMapping("/bpm/modeler")
@RestController
public interface IBpmModelerMgrService {


	/**
	 * <pre>
	 * 保存流程模型对象
	 * </pre>
	 * @param modelerVo
	 * @return
	 * APIResult<String>
	 */
	@RequestMapping(value = "/save",method = RequestMethod.POST)
	APIResult<String> save(@RequestBody(required=true) ModelerVo modelerVo);

}
