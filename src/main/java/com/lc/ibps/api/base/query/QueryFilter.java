/*
 * Mutable query criteria: property-keyed filters, a page that defaults to page 1 of 20 rows, and
 * sort entries; addFilter returns this for chaining, and adding the same property twice keeps only
 * the later value.
 */
package com.lc.ibps.api.base.query;

import java.util.*;

/**
 * 查询过滤器：键为实体属性名的参数做过滤（值含 % 时为 LIKE，集合为 IN），再分页、排序
 */
public class QueryFilter {

	public Map<String, Object> params = new HashMap<>();
	public Page page = new Page();
	public List<Sort> sorts = new ArrayList<>();

	public QueryFilter addFilter(String property, Object value) {
		params.put(property, value);
		return this;
	}

	public static class Page {
		public int pageNo = 1;
		public int limit = 20;
	}

	public static class Sort {
		public String field;
		public String order;
	}
}
