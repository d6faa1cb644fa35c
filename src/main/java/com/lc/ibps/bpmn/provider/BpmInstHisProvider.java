/*
 * Reads historical process instances straight from the inherited repository. query and
 * normalPassJson both build a filter from the request and send it to query4Script, which runs it
 * against BpmInstHisPo. normalPassJson first narrows the filter to the END status.
 */
package com.lc.ibps.bpmn.provider;

import org.springframework.stereotype.Service;

import com.lc.ibps.api.base.query.QueryFilter;
import com.lc.ibps.bpmn.api.IBpmInstHisService;
import com.lc.ibps.bpmn.api.constant.ProcInstStatus;
import com.lc.ibps.bpmn.persistence.entity.BpmInstHisPo;
import com.lc.ibps.cloud.entity.*;
import com.lc.ibps.cloud.provider.GenericProvider;

/**
 * 流程实例历史
 */
@Service
public class BpmInstHisProvider extends GenericProvider implements IBpmInstHisService {

	@Override
	public APIResult<APIPageList<BpmInstHisPo>> query(APIRequest apiRequest) {
		return query4Script(getQueryFilter(apiRequest));
	}

	@Override
	public APIResult<BpmInstHisPo> get(String id) {
		return result(repository.get(BpmInstHisPo.class, id));
	}

	/** 正常结束的历史实例 */
	@Override
	public APIResult<APIPageList<BpmInstHisPo>> normalPassJson(APIRequest apiRequest) {
		// addFilter adds the END status key to the conditions already built from the request, so
		// the caller's own conditions still apply and only ended instances remain.
		return query4Script(getQueryFilter(apiRequest).addFilter("status", ProcInstStatus.END.getKey()));
	}

	@Override
	public APIResult<APIPageList<BpmInstHisPo>> query4Script(QueryFilter queryFilter) {
		return result(repository.query(BpmInstHisPo.class, queryFilter));
	}
}
