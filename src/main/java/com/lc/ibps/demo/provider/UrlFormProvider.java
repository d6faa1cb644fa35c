/*
 * Query, fetch and delete for demo URL forms, each a direct repository call wrapped in a
 * successful result.
 */
package com.lc.ibps.demo.provider;

import java.util.List;

import org.springframework.stereotype.Service;

import com.lc.ibps.bpmn.demo.persistence.entity.UrlFormPo;
import com.lc.ibps.cloud.entity.*;
import com.lc.ibps.cloud.provider.GenericProvider;
import com.lc.ibps.demo.api.IUrlFormService;

/**
 * 示例URL表单的查询与删除
 */
@Service
public class UrlFormProvider extends GenericProvider implements IUrlFormService {

	@Override
	public APIResult<APIPageList<UrlFormPo>> query(APIRequest apiRequest) {
		// The request's parameters, paging and sorts all pass into the repository query through
		// getQueryFilter.
		return result(repository.query(UrlFormPo.class, getQueryFilter(apiRequest)));
	}

	@Override
	public APIResult<UrlFormPo> get(String id) {
		return result(repository.get(UrlFormPo.class, id));
	}

	@Override
	public APIResult<Void> remove(String[] ids) {
		// List.of throws NullPointerException for a null array or a null element, which the
		// exception handler turns into a 500 result.
		repository.remove(UrlFormPo.class, List.of(ids));
		return result(null);
	}
}
