/*
 * Shared base for service providers. It turns an APIRequest into a QueryFilter, wraps data or a
 * single variable in a successful APIResult, and saves entities through the injected
 * QueryRepository. It can also stream text to the current HTTP response as a file download.
 * Subclasses build a filter with getQueryFilter, query the repository, and return one of the
 * result helpers.
 */
package com.lc.ibps.cloud.provider;

import java.io.IOException;
import java.io.UncheckedIOException;

import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

import com.lc.ibps.api.base.query.QueryFilter;
import com.lc.ibps.bpmn.persistence.entity.AbstractPo;
import com.lc.ibps.bpmn.repository.QueryRepository;
import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIResult;

/**
 * 服务提供者的基类：由请求构建查询过滤器，把数据包装为接口结果
 */
public abstract class GenericProvider {

	/**
	 * Field injection, so a subclass constructor takes only its own services and not the
	 * repository.
	 */
	@Autowired
	protected QueryRepository repository;

	protected QueryFilter getQueryFilter(APIRequest request) {
		QueryFilter filter = new QueryFilter();
		// Parameters are copied into the filter's own map, while page and sorts are the request's
		// objects, shared by reference.
		filter.params.putAll(request.parameters);
		filter.page = request.requestPage;
		filter.sorts = request.sorts;
		return filter;
	}

	protected <T> APIResult<T> result(T data) {
		APIResult<T> result = new APIResult<>();
		result.data = data;
		return result;
	}

	/** 成功的结果，变量中带一个值 */
	protected <T> APIResult<T> variable(String key, Object value) {
		APIResult<T> result = new APIResult<>();
		result.variables.put(key, value);
		return result;
	}

	/** 保存实体（新建或更新），变量 id 为其主键 */
	protected APIResult<Void> saved(AbstractPo po) {
		// repository.save chooses insert or update; the id of the entity it returns goes out as
		// the variable id, so callers read variables.id.
		return variable("id", repository.save(po).id);
	}

	/** 把文本作为附件写入当前的 HTTP 响应 */
	protected void download(String fileName, String content) {
		// Works only on a thread bound to a servlet request; currentRequestAttributes throws
		// IllegalStateException when none is bound.
		HttpServletResponse response = ((ServletRequestAttributes) RequestContextHolder.currentRequestAttributes()).getResponse();
		// The content type is fixed to XML in UTF-8, whatever the content is.
		response.setContentType("application/xml;charset=UTF-8");
		response.setHeader("Content-Disposition", "attachment; filename=" + fileName);
		try {
			response.getWriter().write(content);
			response.flushBuffer();
		} catch (IOException e) {
			// Write failures surface unchecked, so the catch-all exception handler reports them as
			// state 500.
			throw new UncheckedIOException(e);
		}
	}
}
