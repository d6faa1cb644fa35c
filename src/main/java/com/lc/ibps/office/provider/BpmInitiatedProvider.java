package com.lc.ibps.office.provider;

import org.springframework.stereotype.Service;

import com.lc.ibps.bpmn.persistence.entity.BpmDefinePo;
import com.lc.ibps.bpmn.persistence.entity.BpmInstPo;
import com.lc.ibps.bpmn.service.BpmDefineService;
import com.lc.ibps.cloud.entity.*;
import com.lc.ibps.cloud.provider.GenericProvider;
import com.lc.ibps.office.api.IBpmInitiatedService;

/**
 * 我发起的：可发起的流程、收藏、我的请求、已完成与草稿
 */
@Service
public class BpmInitiatedProvider extends GenericProvider implements IBpmInitiatedService {

	private final BpmDefineService defineService;

	public BpmInitiatedProvider(BpmDefineService defineService) {
		this.defineService = defineService;
	}

	@Override
	public APIResult<APIPageList<BpmDefinePo>> processNew(APIRequest apiRequest) {
		return notImplemented();
	}

	@Override
	public APIResult<APIPageList<BpmDefinePo>> favorited(APIRequest apiRequest) {
		return result(defineService.favorited(apiRequest.requestPage));
	}

	@Override
	public APIResult<APIPageList<BpmInstPo>> myRequest(APIRequest apiRequest) {
		return notImplemented();
	}

	@Override
	public APIResult<APIPageList<BpmInstPo>> myCompleted(APIRequest apiRequest) {
		return notImplemented();
	}

	@Override
	public APIResult<APIPageList<BpmInstPo>> myDraft(APIRequest apiRequest) {
		return notImplemented();
	}

	@Override
	public APIResult<Void> removeDraft(String[] ids) {
		return notImplemented();
	}
}
