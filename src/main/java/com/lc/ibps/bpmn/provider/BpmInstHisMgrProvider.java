/*
 * Finds normally ended historical instances of a definition whose form field holds a given value.
 * It hands the definition key, field and value from a ScriptVo to
 * BpmInstService.normalPassByValue.
 */
package com.lc.ibps.bpmn.provider;

import org.springframework.stereotype.Service;

import com.lc.ibps.bpmn.api.IBpmInstHisMgrService;
import com.lc.ibps.bpmn.service.BpmInstService;
import com.lc.ibps.bpmn.vo.ScriptVo;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.cloud.provider.GenericProvider;

/**
 * 按表单字段值查询正常结束的历史实例
 */
@Service
public class BpmInstHisMgrProvider extends GenericProvider implements IBpmInstHisMgrService {

	private final BpmInstService instService;

	public BpmInstHisMgrProvider(BpmInstService instService) {
		this.instService = instService;
	}

	@Override
	public APIResult<Object> normalPassJsonByScriptValue(ScriptVo scriptVo) {
		// The response is typed Object, so its shape is whatever normalPassByValue returns.
		return result(instService.normalPassByValue(scriptVo.defKey, scriptVo.field, scriptVo.value));
	}
}
