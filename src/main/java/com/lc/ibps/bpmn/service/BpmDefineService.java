/*
 * Manages process definitions kept as BpmDefinePo rows alongside their Flowable deployments. save
 * keeps an editable row. deploy parses the stored BPMN XML, fills in defaults for multi-instance
 * user tasks, deploys the model under the definition key, and writes the engine id, version and
 * status back. Suspension, removal and cleanup find engine objects by definition key, then update
 * the module's own instance, task and approval rows, which are keyed by defId. The JSON setting
 * column holds the variables, the form binding and the per-node settings read by the helpers.
 * Changes saved through update also clear both definition caches.
 */
package com.lc.ibps.bpmn.service;

import java.io.StringWriter;
import java.util.*;
import java.util.stream.Collectors;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.flowable.bpmn.converter.BpmnXMLConverter;
import org.flowable.bpmn.model.*;
import org.flowable.common.engine.impl.util.io.StringStreamSource;
import org.flowable.engine.*;
import org.flowable.engine.repository.Deployment;
import org.springframework.cache.CacheManager;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;
import org.w3c.dom.*;

import com.lc.ibps.api.base.query.QueryFilter;
import com.lc.ibps.api.base.service.IFormService;
import com.lc.ibps.api.base.util.ContextUtil;
import com.lc.ibps.api.base.util.JsonUtil;
import com.lc.ibps.bpmn.api.constant.NodeType;
import com.lc.ibps.bpmn.api.constant.ProcInstStatus;
import com.lc.ibps.bpmn.api.model.define.IBpmDefine;
import com.lc.ibps.bpmn.api.model.node.Button;
import com.lc.ibps.bpmn.persistence.entity.*;
import com.lc.ibps.bpmn.repository.QueryRepository;
import com.lc.ibps.bpmn.vo.ModelerVo;
import com.lc.ibps.cloud.entity.APIPageList;

/**
 * 流程定义：保存、发布到引擎、挂起与恢复、导入导出、收藏与设置
 */
@Service
@Transactional
public class BpmDefineService {

	/**
	 * CACHE is keyed by defId and CACHE_KEY by defKey. evict clears both whole caches, because one
	 * change can make entries in either stale.
	 */
	public static final String CACHE = "bpmDefine";
	public static final String CACHE_KEY = "bpmDefineKey";
	/** 导出文档中每个流程定义的字段 */
	private static final List<String> EXPORT_FIELDS = List.of("name", "defKey", "typeId", "desc", "bpmnXml", "setting");
	/** 内置的流程变量：发起人、实例ID、业务主键 */
	/** 会签节点的执行人变量 */
	public static final String SIGN_USER = "signUser";
	public static final String START_USER = "startUser", INST_ID = "instId", BIZ_KEY = "bizKey";
	/**
	 * flowVariables appends these only when includeConstants is set.
	 */
	private static final List<Map<String, Object>> BPM_CONSTANTS = List.of(Map.of("key", START_USER, "name", "发起人", "dataType", "string"),
			Map.of("key", INST_ID, "name", "流程实例ID", "dataType", "string"), Map.of("key", BIZ_KEY, "name", "业务主键", "dataType", "string"));
	/**
	 * Order matters: buttons returns a leading slice of each list as that node type's defaults.
	 */
	private static final Map<String, List<Button>> BUTTONS = Map.of(
			NodeType.START.getKey(), List.of(new Button("启动", "start"), new Button("保存草稿", "saveDraft"), new Button("流程图", "flowImage")),
			NodeType.USER_TASK.getKey(), List.of(new Button("同意", "agree"), new Button("驳回", "reject"), new Button("驳回发起人", "rejectToStart"),
					new Button("反对", "oppose"), new Button("弃权", "abandon"), new Button("驳回上一步", "rejectToPrevious"),
					new Button("自定义动作", "custom"), new Button("终止流程", "endProcess"), new Button("流程图", "flowImage")),
			NodeType.SIGN_TASK.getKey(), List.of(new Button("同意", "agree"), new Button("反对", "oppose"), new Button("弃权", "abandon"), new Button("流程图", "flowImage")));
	/** 各节点类型的默认按钮数，取 BUTTONS 的前几个 */
	private static final Map<String, Integer> INIT_BUTTONS = Map.of(NodeType.START.getKey(), 2, NodeType.USER_TASK.getKey(), 3, NodeType.SIGN_TASK.getKey(), 3);

	private final QueryRepository repository;
	private final RepositoryService repositoryService;
	private final RuntimeService runtimeService;
	private final HistoryService historyService;
	private final IFormService formService;
	private final CacheManager cacheManager;

	public BpmDefineService(QueryRepository repository, RepositoryService repositoryService, RuntimeService runtimeService,
			HistoryService historyService, IFormService formService, CacheManager cacheManager) {
		this.repository = repository;
		this.repositoryService = repositoryService;
		this.runtimeService = runtimeService;
		this.historyService = historyService;
		this.formService = formService;
		this.cacheManager = cacheManager;
	}

	/**
	 * Results stay cached until evict runs. Calls from inside this class, such as the one in
	 * favorited, go around the cache, because Spring caching works through the proxy.
	 */
	@Cacheable(CACHE)
	public BpmDefinePo get(String defId) {
		return repository.get(BpmDefinePo.class, defId);
	}

	/**
	 * Cached by key under CACHE_KEY; like get, it is bypassed when called from inside this class.
	 */
	@Cacheable(CACHE_KEY)
	public BpmDefinePo getByDefKey(String defKey) {
		return findByKey(defKey);
	}

	/** 流程定义，不存在时报错 */
	public BpmDefinePo load(String defId) {
		return load(defId, null);
	}

	/** 按 defId 或（defId 为空时）defKey 取流程定义，不存在时报错 */
	public BpmDefinePo load(String defId, String defKey) {
		// defId wins whenever it is not blank as judged by JsonUtil.isBlank; only a blank defId
		// switches to the key lookup.
		BpmDefinePo def = JsonUtil.isBlank(defId) ? findByKey(defKey) : repository.get(BpmDefinePo.class, defId);
		if (def == null) {
			// The message names the identifier that was actually used for the lookup.
			throw new IllegalArgumentException("definition not found: " + (JsonUtil.isBlank(defId) ? defKey : defId));
		}
		return def;
	}

	public APIPageList<BpmDefinePo> query(QueryFilter filter) {
		return repository.query(BpmDefinePo.class, filter);
	}

	/** 新建（草稿）或更新流程定义，返回其ID */
	public String save(BpmDefinePo po) {
		// A null po.id makes get return null, so a PO without an id always becomes a new draft. An
		// id that is missing from the table also becomes a draft and keeps that id.
		BpmDefinePo def = repository.get(BpmDefinePo.class, po.id);
		if (def == null) {
			// New definitions start as DRAFT with version 0; only deploy sets the engine version.
			po.status = IBpmDefine.STATE.DRAFT.getKey();
			po.version = 0;
			def = po;
		} else {
			// Only the editable fields are copied onto the stored row, so status, version,
			// bpmnDefId and audit fields survive an edit.
			def.name = po.name;
			def.defKey = po.defKey;
			def.typeId = po.typeId;
			def.desc = po.desc;
			def.bpmnXml = po.bpmnXml;
			// A null setting keeps the stored one; importXml relies on this when a document's
			// setting is empty.
			def.setting = po.setting == null ? def.setting : po.setting;
		}
		return update(def).id;
	}

	public String save(ModelerVo vo) {
		BpmDefinePo po = JsonUtil.convert(vo, BpmDefinePo.class);
		// The id is taken from vo.defId, so save updates that definition, or creates a draft when
		// no row has that id.
		po.id = vo.defId;
		return save(po);
	}

	public boolean checkExist(String defId, String defKey) {
		// This is true only when a different definition holds the key; passing a definition's own
		// id keeps its own key from counting. copy passes null, so any holder of the key counts.
		BpmDefinePo def = findByKey(defKey);
		return def != null && !def.id.equals(defId);
	}

	/** 以新的 KEY 复制为草稿，XML 中的流程ID随之改名 */
	public void copy(String oldDefId, String newDefKey) {
		if (checkExist(null, newDefKey)) {
			throw new IllegalArgumentException("definition key exists: " + newDefKey);
		}
		BpmDefinePo old = load(oldDefId), po = JsonUtil.convert(old, BpmDefinePo.class);
		// Clearing the ids makes save create a new draft, so the copy carries neither the source's
		// engine definition id nor its creator and creation time.
		po.id = po.bpmnDefId = po.createBy = null;
		po.createTime = null;
		po.defKey = newDefKey;
		// Every quoted occurrence of the old key is replaced. For example, id="leave" becomes
		// id="leave2", and so does any other attribute whose whole value equals the old key.
		po.bpmnXml = old.bpmnXml == null ? null : old.bpmnXml.replace("\"" + old.defKey + "\"", "\"" + newDefKey + "\"");
		save(po);
	}

	/** 删除流程定义、其在引擎中的部署与实例 */
	public void remove(String[] defIds) {
		for (String defId : defIds) {
			// An unknown id makes load throw IllegalArgumentException. As a runtime exception,
			// this marks the transaction for rollback.
			BpmDefinePo def = load(defId);
			// Instances and module rows are cleared first. Each engine deployment under the key is
			// then deleted with cascade true.
			cleanData(defId);
			repositoryService.createDeploymentQuery().deploymentKey(def.defKey).list()
					.forEach(d -> repositoryService.deleteDeployment(d.getId(), true));
			// This removes the favorites of every user for this definition, not only the current
			// user's.
			repository.removeBy(BpmFavoritesPo.class, "defId", List.of(defId));
			repository.remove(BpmDefinePo.class, List.of(defId));
		}
		evict();
	}

	/** 删除流程定义的实例、任务、审批记录与历史，定义保留 */
	public void cleanData(String defId) {
		BpmDefinePo def = load(defId);
		// Engine queries by key cover every deployed version. Running instances are deleted before
		// the history is removed, so no history entry belongs to a still-running instance.
		runtimeService.createProcessInstanceQuery().processDefinitionKey(def.defKey).list()
				.forEach(p -> runtimeService.deleteProcessInstance(p.getId(), "cleanData"));
		historyService.createHistoricProcessInstanceQuery().processDefinitionKey(def.defKey).list()
				.forEach(p -> historyService.deleteHistoricProcessInstance(p.getId()));
		List<String> instIds = new ArrayList<>();
		// Ids from both the running and the history tables are gathered before those rows go,
		// because approvals and tasks are matched by procInstId rather than by definition.
		repository.find(BpmInstPo.class, "procDefId", defId).forEach(i -> instIds.add(i.id));
		repository.find(BpmInstHisPo.class, "procDefId", defId).forEach(i -> instIds.add(i.id));
		repository.removeBy(BpmApprovePo.class, "procInstId", instIds);
		repository.removeBy(BpmTaskPo.class, "procInstId", instIds);
		// When instIds is empty, the two removeBy calls above do nothing.
		repository.removeBy(BpmInstPo.class, "procDefId", List.of(defId));
		repository.removeBy(BpmInstHisPo.class, "procDefId", List.of(defId));
	}

	public void setCategory(String typeId, String[] defIds) {
		for (String defId : defIds) {
			// The loaded row is managed in this transaction, so the new typeId is written on
			// commit without a save. updateTime is not changed here.
			load(defId).typeId = typeId;
		}
		// Both caches are cleared so cached copies do not keep the old type.
		evict();
	}

	/** 发布到引擎，版本为引擎的版本；未给集合的会签节点以节点执行人为集合 */
	public void deploy(String defId) {
		BpmDefinePo def = load(defId);
		BpmnModel model = model(def);
		for (UserTask task : model.getMainProcess().findFlowElementsOfType(UserTask.class)) {
			var loop = task.getLoopCharacteristics();
			// Only multi-instance tasks that set neither a collection nor a cardinality are filled
			// in. Tasks that already have either keep their own settings.
			if (loop != null && loop.getInputDataItem() == null && loop.getLoopCardinality() == null) {
				// The engine evaluates this expression for the collection and exposes each element
				// as signUser, and each instance is assigned to that user.
				loop.setInputDataItem("${bpmExecutorService.signUsers(execution)}");
				loop.setElementVariable(SIGN_USER);
				task.setAssignee("${" + SIGN_USER + "}");
			}
		}
		// Each call creates a new deployment under the same key, and the engine numbers the
		// versions 1, 2, 3. The .bpmn20.xml resource name lets the engine parse the model as BPMN.
		Deployment deployment = repositoryService.createDeployment().key(def.defKey).name(def.name)
				.addBpmnModel(def.defKey + ".bpmn20.xml", model).deploy();
		// The engine's id and version for this deployment are copied onto the row, so the row
		// follows the latest deploy.
		var pd = repositoryService.createProcessDefinitionQuery().deploymentId(deployment.getId()).singleResult();
		def.bpmnDefId = pd.getId();
		def.version = pd.getVersion();
		def.status = IBpmDefine.STATE.DEPLOY.getKey();
		update(def);
	}

	/** 挂起或恢复流程定义（多个ID以逗号分隔），cascade 时连同其运行中的实例 */
	public void suspend(String defIds, boolean suspend, boolean cascade) {
		// Ids are split on commas only, so any spaces stay part of an id.
		for (String defId : defIds.split(",")) {
			BpmDefinePo def = load(defId);
			// Every engine version under the key is checked. Only versions not already in the
			// wanted state are switched, so no version is asked to move to the state it already
			// has.
			for (var pd : repositoryService.createProcessDefinitionQuery().processDefinitionKey(def.defKey).list()) {
				if (suspend && !pd.isSuspended()) {
					// A null date applies the change immediately; cascade also switches that
					// version's process instances.
					repositoryService.suspendProcessDefinitionById(pd.getId(), cascade, null);
				} else if (!suspend && pd.isSuspended()) {
					repositoryService.activateProcessDefinitionById(pd.getId(), cascade, null);
				}
			}
			// The row's status changes even when the key has no engine versions.
			def.status = (suspend ? IBpmDefine.STATE.SUSPEND : IBpmDefine.STATE.DEPLOY).getKey();
			update(def);
			if (cascade) {
				// With cascade, the module's own instance and task rows mirror the engine change.
				setSuspended(repository.find(BpmInstPo.class, "procDefId", defId), suspend);
			}
		}
	}

	/** 我们表中实例的挂起状态及其任务的挂起标志 */
	public void setSuspended(List<BpmInstPo> insts, boolean suspend) {
		// Only instances in the opposite state move: suspending turns RUNNING into SUSPEND, and
		// resuming does the reverse. Instances in any other status are left alone.
		String from = (suspend ? ProcInstStatus.RUNNING : ProcInstStatus.SUSPEND).getKey();
		for (BpmInstPo inst : insts) {
			if (from.equals(inst.status)) {
				inst.status = (suspend ? ProcInstStatus.SUSPEND : ProcInstStatus.RUNNING).getKey();
				// The tasks are managed entities, so the flag is written on commit without an
				// explicit save.
				repository.find(BpmTaskPo.class, "procInstId", inst.id).forEach(t -> t.suspended = suspend);
			}
		}
	}

	/** 导出为一个 XML 文档，每个流程定义带其设置 */
	public String export(String ids) {
		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element root = doc.createElement("bpmDefinitions");
			doc.appendChild(root);
			for (String id : ids.split(",")) {
				// Converting the row to a map gives each export field by name.
				Map<?, ?> def = JsonUtil.convert(load(id), Map.class);
				Element el = doc.createElement("bpmDefinition");
				root.appendChild(el);
				for (String field : EXPORT_FIELDS) {
					Element child = doc.createElement(field);
					// A null value becomes empty text, which importXml turns back into null.
					// bpmnXml and setting are stored as escaped text, not as nested elements.
					child.setTextContent(def.get(field) == null ? "" : def.get(field).toString());
					el.appendChild(child);
				}
			}
			StringWriter out = new StringWriter();
			// A default transformer writes the DOM out as XML text; any failure is rethrown
			// unchecked.
			TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(out));
			return out.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	/** 导入导出的文档：同 KEY 的流程定义更新，其余新建 */
	public void importXml(MultipartFile file) {
		NodeList defs;
		try {
			// Every bpmDefinition element anywhere in the file is taken, however deeply it is
			// nested.
			defs = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file.getInputStream()).getElementsByTagName("bpmDefinition");
		} catch (Exception e) {
			throw new IllegalArgumentException(e.getMessage(), e);
		}
		for (int i = 0; i < defs.getLength(); i++) {
			Map<String, Object> values = new LinkedHashMap<>();
			for (String field : EXPORT_FIELDS) {
				// Each field is read from the first element of that name inside the definition, so
				// every exported field must be present. Empty text becomes null.
				String text = ((Element) defs.item(i)).getElementsByTagName(field).item(0).getTextContent();
				values.put(field, text.isEmpty() ? null : text);
			}
			// Definitions are matched by defKey. A known key reuses its id so save updates that
			// row; any other key becomes a new draft. Nothing imported is deployed.
			BpmDefinePo po = JsonUtil.convert(values, BpmDefinePo.class), old = findByKey(po.defKey);
			po.id = old == null ? null : old.id;
			save(po);
		}
	}

	public void saveFavorites(String[] defIds) {
		// New favorites are added to mine as they are saved. A defId that appears twice in the
		// input is therefore saved only once, and sn keeps rising within one call.
		List<BpmFavoritesPo> mine = favorites();
		for (String defId : defIds) {
			if (mine.stream().noneMatch(f -> f.defId.equals(defId))) {
				BpmFavoritesPo po = new BpmFavoritesPo();
				po.userId = ContextUtil.getCurrentUserId();
				po.defId = load(defId).id;
				// sn is one more than the highest existing sn, or 0 for the first favorite; for
				// example, sns 0, 1 and 4 give 5.
				po.sn = mine.stream().mapToInt(f -> f.sn + 1).max().orElse(0);
				mine.add(repository.save(po));
			}
		}
	}

	public void removeFavorites(String[] defIds) {
		// Only the current user's favorites are matched, so other users' favorites of the same
		// definitions stay.
		repository.remove(BpmFavoritesPo.class, favorites().stream().filter(f -> Arrays.asList(defIds).contains(f.defId))
				.map(f -> f.id).collect(Collectors.toList()));
	}

	/** 按 defIds 的顺序排列我的收藏，sort 为 desc 时倒序 */
	public void sortFavorites(String sort, String[] defIds) {
		List<String> order = new ArrayList<>(Arrays.asList(defIds));
		if ("desc".equalsIgnoreCase(sort)) {
			Collections.reverse(order);
		}
		// Listed definitions take their index as sn. The others go after them at the list size
		// plus their old sn, keeping their relative order. For example, order [b, a] with c at sn
		// 1 gives b 0, a 1 and c 3.
		favorites().forEach(f -> f.sn = order.contains(f.defId) ? order.indexOf(f.defId) : order.size() + f.sn);
	}

	/** 我收藏的流程定义，按收藏的顺序 */
	public APIPageList<BpmDefinePo> favorited(QueryFilter.Page page) {
		// Favorites are sorted by sn and mapped to their definitions, then paged in memory; the
		// total is the number of favorites.
		return QueryRepository.page(favorites().stream().sorted((a, b) -> a.sn - b.sn)
				.map(f -> get(f.defId)).collect(Collectors.toList()), page);
	}

	private List<BpmFavoritesPo> favorites() {
		// The current user comes from ContextUtil, so results differ per caller.
		return repository.find(BpmFavoritesPo.class, "userId", ContextUtil.getCurrentUserId());
	}

	/** 流程定义、其设置与节点，指定父流程节点时还有该节点的设置 */
	public Map<String, Object> setting(String defId, String defKey, String parentDefId, String parentNodeId) {
		BpmDefinePo def = load(defId, defKey);
		Map<String, Object> result = new LinkedHashMap<>();
		result.put("define", def);
		result.put("setting", settingOf(def));
		result.put("nodes", nodes(def));
		// The parent node's setting is added only when both the parent definition and the parent
		// node are given.
		if (!JsonUtil.isBlank(parentDefId) && !JsonUtil.isBlank(parentNodeId)) {
			result.put("parentSetting", nodeSetting(load(parentDefId), parentNodeId));
		}
		return result;
	}

	public void saveSetting(String defId, String data) {
		BpmDefinePo def = load(defId);
		// data is parsed into a map and written back as JSON before being stored; the previous
		// setting is replaced entirely.
		def.setting = JsonUtil.toJson(JsonUtil.toMap(data));
		update(def);
	}

	/** 绑定表单的字段，作为变量的 JSON 数组 */
	public String buildFormVars(String defId) {
		return JsonUtil.toJson(formFields(load(defId)));
	}

	/** 节点类型可用的全部按钮，或其默认按钮 */
	public List<Button> buttons(String nodeType, boolean init) {
		List<Button> all = BUTTONS.getOrDefault(nodeType, List.of());
		// With init, only the first INIT_BUTTONS entries are returned: user tasks get agree,
		// reject and rejectToStart. Unknown node types get an empty list either way.
		return init ? all.subList(0, INIT_BUTTONS.getOrDefault(nodeType, 0)) : all;
	}

	/** 设置绑定了该表单的流程定义 */
	public APIPageList<BpmDefinePo> queryByFormKey(QueryFilter filter) {
		// formKey is taken out of the caller's params because it lives inside the JSON setting.
		// The caller's filter loses that entry.
		Object formKey = filter.params.remove("formKey");
		// Matching is done in memory on each definition's setting, so the total counts only
		// matching rows. A missing formKey matches nothing.
		return repository.query(BpmDefinePo.class, filter, d -> formKey != null && formKey.equals(formKey(d)));
	}

	/** 流程变量：定义的变量、表单字段，includeConstants 时还有内置变量 */
	@SuppressWarnings("unchecked")
	public List<Map<String, Object>> flowVariables(BpmDefinePo def, boolean includeConstants) {
		// The defined variables are copied into a new list so adding form fields leaves the parsed
		// setting alone. The order is defined variables, then form fields, then constants.
		List<Map<String, Object>> vars = new ArrayList<>((List<Map<String, Object>>) settingOf(def).getOrDefault("variables", List.of()));
		vars.addAll(formFields(def));
		if (includeConstants) {
			vars.addAll(BPM_CONSTANTS);
		}
		return vars;
	}

	public Map<String, Object> settingOf(BpmDefinePo def) {
		return JsonUtil.toMap(def.setting);
	}

	/** 节点的设置（users、buttons、variables、plugins），没有时为空 */
	@SuppressWarnings("unchecked")
	public Map<String, Object> nodeSetting(BpmDefinePo def, String nodeId) {
		Map<String, Object> nodes = (Map<String, Object>) settingOf(def).getOrDefault("nodes", Map.of());
		return (Map<String, Object>) nodes.getOrDefault(nodeId, new LinkedHashMap<>());
	}

	@SuppressWarnings("unchecked")
	public String formKey(BpmDefinePo def) {
		// Reads setting.form.key, giving null when there is no form entry.
		return (String) ((Map<String, Object>) settingOf(def).getOrDefault("form", Map.of())).get("key");
	}

	/** 绑定表单的字段（key、name、dataType），没有表单时为空 */
	@SuppressWarnings("unchecked")
	public List<Map<String, Object>> formFields(BpmDefinePo def) {
		Map<String, Object> form = formService.getForm(formKey(def));
		// A null form gives an empty list. The fields are copied so callers may add to the
		// returned list.
		return form == null ? new ArrayList<>() : new ArrayList<>((List<Map<String, Object>>) form.get("fields"));
	}

	public BpmnModel model(BpmDefinePo def) {
		// The stored XML is parsed anew on each call, without schema validation.
		return new BpmnXMLConverter().convertToBpmnModel(new StringStreamSource(def.bpmnXml), false, false);
	}

	/** BPMN 中的节点：id、name、type（NodeType 的 key） */
	public List<Map<String, Object>> nodes(BpmDefinePo def) {
		List<Map<String, Object>> nodes = new ArrayList<>();
		// Sequence flows and other elements without a node type are skipped.
		for (FlowElement e : model(def).getMainProcess().findFlowElementsOfType(FlowElement.class)) {
			String type = nodeType(e);
			if (type != null) {
				Map<String, Object> node = new LinkedHashMap<>();
				node.put("id", e.getId());
				node.put("name", e.getName());
				node.put("type", type);
				nodes.add(node);
			}
		}
		return nodes;
	}

	public static String nodeType(FlowElement e) {
		// A user task with multi-instance loop characteristics becomes a sign task. Any element
		// not listed here has no node type.
		NodeType type = e instanceof StartEvent ? NodeType.START : e instanceof EndEvent ? NodeType.END
				: e instanceof UserTask ? (((UserTask) e).hasMultiInstanceLoopCharacteristics() ? NodeType.SIGN_TASK : NodeType.USER_TASK)
				: e instanceof ExclusiveGateway ? NodeType.EXCLUSIVE_GATEWAY : e instanceof ParallelGateway ? NodeType.PARALLEL_GATEWAY
				: e instanceof InclusiveGateway ? NodeType.INCLUSIVE_GATEWAY : e instanceof CallActivity ? NodeType.CALL_ACTIVITY
				: e instanceof ServiceTask ? NodeType.SERVICE_TASK : e instanceof SubProcess ? NodeType.SUB_PROCESS : null;
		return type == null ? null : type.getKey();
	}

	private BpmDefinePo findByKey(String defKey) {
		// When several rows share the key, the first one the query returns is used.
		return repository.find(BpmDefinePo.class, "defKey", defKey).stream().findFirst().orElse(null);
	}

	private BpmDefinePo update(BpmDefinePo def) {
		// Each update stamps updateTime and clears both caches before saving, so later cached
		// reads load the row again.
		def.updateTime = new Date();
		evict();
		return repository.save(def);
	}

	/** 清除流程定义的缓存 */
	private void evict() {
		// The whole caches are cleared, since the keys of individual entries are not tracked.
		cacheManager.getCache(CACHE).clear();
		cacheManager.getCache(CACHE_KEY).clear();
	}
}
