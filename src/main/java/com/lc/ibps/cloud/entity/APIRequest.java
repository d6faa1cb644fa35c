/*
 * Request body for queries and actions: a free-form parameter map plus paging and sort settings,
 * each starting empty rather than null.
 */
package com.lc.ibps.cloud.entity;

import java.util.*;

import com.lc.ibps.api.base.query.QueryFilter;
import com.lc.ibps.api.base.util.JsonUtil;

/**
 * 接口请求：查询或动作的参数、分页与排序
 */
public class APIRequest {

	public Map<String, Object> parameters = new HashMap<>();
	public QueryFilter.Page requestPage = new QueryFilter.Page();
	public List<QueryFilter.Sort> sorts = new ArrayList<>();

	/** 参数值的文本（对象与数组为 JSON），没有时为 null */
	public String getParameter(String key) {
		Object value = parameters.get(key);
		// A String or null comes back as is; any other value, such as a map or list, is turned
		// into JSON text by JsonUtil.
		return value == null || value instanceof String ? (String) value : JsonUtil.toJson(value);
	}
}
