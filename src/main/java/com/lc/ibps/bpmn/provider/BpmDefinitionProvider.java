/*
 * Exposes process definition operations, each forwarding to the one injected BpmDefineService. The
 * operations cover query, lookup, copy, removal, deployment, suspension, favorites, import and
 * export. Methods that change state call the service and then return result(null), so success
 * shows only as a return without an exception. bpmnXml and export write their content through the
 * inherited download helper instead of a result body; bpmnXml returns nothing and export returns
 * null.
 */
package com.lc.ibps.bpmn.provider;

import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

import com.lc.ibps.bpmn.api.IBpmDefinitionService;
import com.lc.ibps.bpmn.persistence.entity.BpmDefinePo;
import com.lc.ibps.bpmn.service.BpmDefineService;
import com.lc.ibps.cloud.entity.*;
import com.lc.ibps.cloud.provider.GenericProvider;

/**
 * 流程定义
 */
@Service
public class BpmDefinitionProvider extends GenericProvider implements IBpmDefinitionService {

	private final BpmDefineService defineService;

	public BpmDefinitionProvider(BpmDefineService defineService) {
		this.defineService = defineService;
	}

	@Override
	public APIResult<APIPageList<BpmDefinePo>> query(APIRequest request) {
		// The request is turned into a QueryFilter by the inherited getQueryFilter before the
		// service sees it; queryByFormKey does the same.
		return result(defineService.query(getQueryFilter(request)));
	}

	@Override
	public APIResult<BpmDefinePo> get(String defId) {
		return result(defineService.get(defId));
	}

	@Override
	public APIResult<BpmDefinePo> getByDefKey(String defKey) {
		return result(defineService.getByDefKey(defKey));
	}

	@Override
	public APIResult<Void> copy(String oldDefId, String newDefKey) {
		defineService.copy(oldDefId, newDefKey);
		return result(null);
	}

	@Override
	public APIResult<Void> remove(String[] defIds) {
		defineService.remove(defIds);
		return result(null);
	}

	@Override
	public APIResult<Void> cleanData(String defId) {
		defineService.cleanData(defId);
		return result(null);
	}

	@Override
	public APIResult<Void> setCategory(String typeId, String[] defIds) {
		defineService.setCategory(typeId, defIds);
		return result(null);
	}

	@Override
	public void bpmnXml(String defId, String type) {
		BpmDefinePo def = defineService.load(defId);
		// The download name is the definition key with the requested type as its extension, e.g.
		// defKey leave and type xml give leave.xml. The body is the stored bpmnXml whatever the
		// type, so type changes only the file name.
		download(def.defKey + "." + type, def.bpmnXml);
	}

	@Override
	public APIResult<Void> deploy(String defId) {
		defineService.deploy(defId);
		return result(null);
	}

	/** 导出的文档写入响应，不再返回结果 */
	@Override
	public APIResult<Void> export(String ids) {
		download("bpmDefinitions.xml", defineService.export(ids));
		return null;
	}

	@Override
	public APIResult<Void> importBpm(MultipartFile multipartFile) {
		defineService.importXml(multipartFile);
		return result(null);
	}

	@Override
	public APIResult<Void> suspend(String defId, Boolean cascade) {
		// Suspend and recover share one service method: the second argument is true here and false
		// in recover, and cascade is passed through unchanged.
		defineService.suspend(defId, true, cascade);
		return result(null);
	}

	@Override
	public APIResult<Void> recover(String defId, Boolean cascade) {
		defineService.suspend(defId, false, cascade);
		return result(null);
	}

	@Override
	public APIResult<Void> batchSuspend(String defIds, Boolean cascade) {
		// defIds is a single String, the same type as defId, so this reaches the same suspend
		// overload as suspend above; any splitting of several ids in the string happens in the
		// service.
		defineService.suspend(defIds, true, cascade);
		return result(null);
	}

	@Override
	public APIResult<Void> batchRecover(String defIds, Boolean cascade) {
		defineService.suspend(defIds, false, cascade);
		return result(null);
	}

	@Override
	public APIResult<Void> saveFavorites(String[] defIds) {
		defineService.saveFavorites(defIds);
		return result(null);
	}

	@Override
	public APIResult<Void> removeFavorites(String[] defIds) {
		defineService.removeFavorites(defIds);
		return result(null);
	}

	@Override
	public APIResult<Void> sortFavorites(String sort, String[] defIds) {
		// The sort value and the ids go to the service together, and no ordering is applied here.
		defineService.sortFavorites(sort, defIds);
		return result(null);
	}

	@Override
	public APIResult<Boolean> checkExist(String defId, String defKey) {
		// Both defId and defKey are forwarded, and the Boolean from the service is the whole
		// response.
		return result(defineService.checkExist(defId, defKey));
	}

	@Override
	public APIResult<APIPageList<BpmDefinePo>> queryByFormKey(APIRequest request) {
		return result(defineService.queryByFormKey(getQueryFilter(request)));
	}
}
