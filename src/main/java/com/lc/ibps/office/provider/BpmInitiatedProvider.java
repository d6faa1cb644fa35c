/*
 * Lists for flows the current user starts: deployed definitions they may start, their favorites,
 * and their own instances split by status, plus draft removal. All instance lists go through mine,
 * which adds creator and status filters on top of the request's filter. The current user id is
 * read from ContextUtil on each call.
 */
package com.lc.ibps.office.provider;

import java.util.Arrays;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;

import com.lc.ibps.api.base.util.ContextUtil;
import com.lc.ibps.bpmn.api.constant.ProcInstStatus;
import com.lc.ibps.bpmn.api.model.define.IBpmDefine;
import com.lc.ibps.bpmn.persistence.entity.BpmDefinePo;
import com.lc.ibps.bpmn.persistence.entity.BpmInstPo;
import com.lc.ibps.bpmn.service.BpmDefineService;
import com.lc.ibps.bpmn.service.BpmInstService;
import com.lc.ibps.cloud.entity.*;
import com.lc.ibps.cloud.provider.GenericProvider;
import com.lc.ibps.office.api.IBpmInitiatedService;

/**
 * 我发起的：可发起的流程、收藏、我的请求、已完成与草稿
 */
@Service
public class BpmInitiatedProvider extends GenericProvider implements IBpmInitiatedService {

	private final BpmDefineService defineService;
	private final BpmInstService instService;

	public BpmInitiatedProvider(BpmDefineService defineService, BpmInstService instService) {
		this.defineService = defineService;
		this.instService = instService;
	}

	@Override
	public APIResult<APIPageList<BpmDefinePo>> processNew(APIRequest apiRequest) {
		// Only deployed definitions are queried, and instService.mayStart is given to the query as
		// a per-record check for definitions the user may start.
		return result(repository.query(BpmDefinePo.class, getQueryFilter(apiRequest).addFilter("status", IBpmDefine.STATE.DEPLOY.getKey()), instService::mayStart));
	}

	@Override
	public APIResult<APIPageList<BpmDefinePo>> favorited(APIRequest apiRequest) {
		// Only the request's paging is passed on; its parameters and sorts are not used here.
		return result(defineService.favorited(apiRequest.requestPage));
	}

	@Override
	public APIResult<APIPageList<BpmInstPo>> myRequest(APIRequest apiRequest) {
		return mine(apiRequest, ProcInstStatus.RUNNING);
	}

	@Override
	public APIResult<APIPageList<BpmInstPo>> myCompleted(APIRequest apiRequest) {
		// Completed covers both a normal end and a manual end.
		return mine(apiRequest, ProcInstStatus.END, ProcInstStatus.MANUAL_END);
	}

	@Override
	public APIResult<APIPageList<BpmInstPo>> myDraft(APIRequest apiRequest) {
		// Drafts are instances in DRAFT status that the current user created.
		return mine(apiRequest, ProcInstStatus.DRAFT);
	}

	@Override
	public APIResult<Void> removeDraft(String[] ids) {
		instService.removeDrafts(ids);
		return result(null);
	}

	/** 我发起的、状态为其中之一的实例 */
	private APIResult<APIPageList<BpmInstPo>> mine(APIRequest request, ProcInstStatus... statuses) {
		// The status filter gets a list of keys, so several statuses can match at once; e.g.
		// myCompleted passes the keys of END and MANUAL_END.
		return result(repository.query(BpmInstPo.class, getQueryFilter(request).addFilter("createBy", ContextUtil.getCurrentUserId())
				.addFilter("status", Arrays.stream(statuses).map(ProcInstStatus::getKey).collect(Collectors.toList()))));
	}
}
