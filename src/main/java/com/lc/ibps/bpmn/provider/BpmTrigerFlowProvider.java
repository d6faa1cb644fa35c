/*
 * Serves trigger-flow settings through the provider interface. Paged and single reads go straight
 * to the inherited repository, and removal deletes each flow's field mappings together with the
 * flows. Three read helpers cover the rest: the source form by business object, the form fields
 * bound to a target definition, and one node's setting with its mappings. Definition and form
 * lookups come from the two services given to the constructor.
 */
package com.lc.ibps.bpmn.provider;

import java.util.*;

import org.springframework.stereotype.Service;

import com.lc.ibps.api.base.service.IFormService;
import com.lc.ibps.bpmn.api.IBpmTrigerFlowService;
import com.lc.ibps.bpmn.persistence.entity.BpmTrigerFlowPo;
import com.lc.ibps.bpmn.persistence.entity.BpmTrigerParamPo;
import com.lc.ibps.bpmn.service.BpmDefineService;
import com.lc.ibps.cloud.entity.*;
import com.lc.ibps.cloud.provider.GenericProvider;

/**
 * 触发流程设置：查询、删除（连同字段映射），源表单、目标流程表单与设置的读取
 */
@Service
public class BpmTrigerFlowProvider extends GenericProvider implements IBpmTrigerFlowService {

	private final BpmDefineService defineService;
	private final IFormService formService;

	public BpmTrigerFlowProvider(BpmDefineService defineService, IFormService formService) {
		this.defineService = defineService;
		this.formService = formService;
	}

	@Override
	public APIResult<APIPageList<BpmTrigerFlowPo>> query(APIRequest apiRequest) {
		return result(repository.query(BpmTrigerFlowPo.class, getQueryFilter(apiRequest)));
	}

	@Override
	public APIResult<BpmTrigerFlowPo> get(String id) {
		return result(repository.get(BpmTrigerFlowPo.class, id));
	}

	@Override
	public APIResult<Void> remove(String[] ids) {
		// Mappings go first, matched by trigerFlowId, so no mapping row is left pointing at a
		// removed flow. An empty ids array makes both deletes no-ops, because removeBy skips empty
		// collections.
		repository.removeBy(BpmTrigerParamPo.class, "trigerFlowId", List.of(ids));
		repository.remove(BpmTrigerFlowPo.class, List.of(ids));
		return result(null);
	}

	@Override
	public APIResult<Map<String, Object>> srcRead(String boCode, Integer boVersion) {
		return result(formService.getFormByBo(boCode, boVersion));
	}

	@Override
	public APIResult<Map<String, Object>> destRead(String defKey) {
		// A null defId makes load look the definition up by defKey, and it throws
		// IllegalArgumentException when no definition has that key. The reply is a map whose only
		// key is fields.
		return result(Map.of("fields", defineService.formFields(defineService.load(null, defKey))));
	}

	/** 流程定义节点上触发 defKey 的设置及其字段映射 */
	@Override
	public APIResult<Map<String, Object>> dataRead(String defId, String nodeId, String defKey) {
		Map<String, Object> data = new HashMap<>();
		// The three properties are filtered together and only the first match is used. When
		// nothing matches, the reply is an empty map rather than an error.
		repository.find(BpmTrigerFlowPo.class, "defId", defId, "nodeId", nodeId, "trigerDefKey", defKey).stream().findFirst().ifPresent(flow -> {
			data.put("flow", flow);
			data.put("params", repository.find(BpmTrigerParamPo.class, "trigerFlowId", flow.id));
		});
		return result(data);
	}
}
