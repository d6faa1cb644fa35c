/*
 * Serves data for editing process nodes. It supplies the variable and logic types for conditions,
 * the other user and sign nodes of a definition, a page of users matching a condition, and a
 * node's plugin settings and variables. It also supplies the flow variables of a definition and
 * the path and HTTP method of a mapped endpoint. Node data comes from BpmDefineService: a
 * definition is loaded first and then passed to nodes, nodeSetting or flowVariables. getRestApi
 * reads the handler methods registered in Spring MVC's RequestMappingHandlerMapping.
 */
package com.lc.ibps.bpmn.provider;

import java.util.*;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;
import org.springframework.web.servlet.mvc.method.annotation.RequestMappingHandlerMapping;

import com.lc.ibps.api.base.model.User;
import com.lc.ibps.api.base.query.QueryFilter;
import com.lc.ibps.api.base.util.JsonUtil;
import com.lc.ibps.bpmn.api.IBpmNodeDefService;
import com.lc.ibps.bpmn.api.constant.*;
import com.lc.ibps.bpmn.api.model.define.BpmVariableDefine;
import com.lc.ibps.bpmn.api.model.define.IBpmVariableDefine;
import com.lc.ibps.bpmn.repository.QueryRepository;
import com.lc.ibps.bpmn.service.BpmDefineService;
import com.lc.ibps.bpmn.service.BpmExecutorService;
import com.lc.ibps.cloud.entity.APIPageList;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.cloud.provider.GenericProvider;

import net.sf.json.JSONArray;

/**
 * 流程节点定义：条件编辑、相同节点、执行人预览、插件设置与变量
 */
@Service
public class BpmNodeDefProvider extends GenericProvider implements IBpmNodeDefService {

	private final BpmDefineService defineService;
	private final BpmExecutorService executorService;
	private final RequestMappingHandlerMapping handlerMapping;

	public BpmNodeDefProvider(BpmDefineService defineService, BpmExecutorService executorService, RequestMappingHandlerMapping handlerMapping) {
		this.defineService = defineService;
		this.executorService = executorService;
		this.handlerMapping = handlerMapping;
	}

	@Override
	public APIResult<Map<String, Object>> conditionEdit(String nodeType) {
		// Map.of builds an immutable map holding every constant of both enums.
		return result(Map.of("variableTypes", VariableType.values(), "logicTypes", LogicType.values()));
	}

	@Override
	public APIResult<Map<String, Object>> sameNodeDialog(String defId, String nodeId) {
		// Only nodes whose type key is USER_TASK or SIGN_TASK are kept, and the node whose id
		// equals nodeId is dropped. E.g. nodes A (user task), B (sign task, the given nodeId) and
		// C (any other type) leave only A. A null nodeId makes nodeId.equals throw.
		List<String> userNodes = List.of(NodeType.USER_TASK.getKey(), NodeType.SIGN_TASK.getKey());
		return result(Map.of("nodes", defineService.nodes(defineService.load(defId)).stream()
				.filter(n -> userNodes.contains(n.get("type")) && !nodeId.equals(n.get("id"))).collect(Collectors.toList())));
	}

	@Override
	public APIResult<APIPageList<User>> previewCondition(String conditionArray, String variables) {
		// The condition JSON becomes a list, the executor service resolves it to users, and the
		// users are wrapped into one page using a new Page built with no arguments.
		return result(QueryRepository.page(executorService.resolve(JsonUtil.toList(conditionArray)), new QueryFilter.Page()));
	}

	@Override
	@SuppressWarnings("unchecked")
	public APIResult<Map<String, Object>> autoTaskPluginGet(String defId, String nodeId, String pluginType) {
		// A node with no plugins key falls back to an empty immutable map, so an unknown node or
		// pluginType gives a null result instead of an exception. The casts are unchecked, so a
		// value of another shape fails only when it is used.
		Map<String, Object> plugins = (Map<String, Object>) defineService.nodeSetting(defineService.load(defId), nodeId).getOrDefault("plugins", Map.of());
		return result((Map<String, Object>) plugins.get(pluginType));
	}

	@Override
	/** 方法名为 target 的接口的路径与请求方法 */
	public APIResult<Map<String, Object>> getRestApi(String target) {
		// Handler methods whose Java method name equals target are matched. Each match becomes one
		// pattern and one HTTP method taken from its sets, the matches are sorted by path, and the
		// first is kept. E.g. matches /b/save and /a/save give /a/save. No match throws
		// IllegalArgumentException. A mapping with no HTTP method condition has an empty method
		// set, so next() would throw NoSuchElementException.
		return result(handlerMapping.getHandlerMethods().entrySet().stream().filter(e -> e.getValue().getMethod().getName().equals(target))
				.map(e -> Map.<String, Object>of("path", e.getKey().getPatternValues().iterator().next(), "method", e.getKey().getMethodsCondition().getMethods().iterator().next()))
				.sorted(Comparator.comparing(m -> m.get("path").toString())).findFirst()
				.orElseThrow(() -> new IllegalArgumentException("no rest api for " + target)));
	}

	@Override
	public APIResult<JSONArray> flowVarJson(String defId, String nodeId, Boolean includeBpmConstants) {
		// includeBpmConstants goes to flowVariables unchanged, and the returned collection is
		// converted into a json-lib JSONArray.
		return result(JSONArray.fromObject(defineService.flowVariables(defineService.load(defId), includeBpmConstants)));
	}

	@Override
	@SuppressWarnings("unchecked")
	public APIResult<List<IBpmVariableDefine>> getNodeVariable(String defId, String nodeId) {
		// The node's variables list, or an empty list when the key is absent, is converted map by
		// map into BpmVariableDefine through JsonUtil.convert, keeping its order.
		List<Map<String, Object>> vars = (List<Map<String, Object>>) defineService.nodeSetting(defineService.load(defId), nodeId).getOrDefault("variables", new ArrayList<>());
		return result(vars.stream().map(v -> JsonUtil.convert(v, BpmVariableDefine.class)).collect(Collectors.toList()));
	}
}
