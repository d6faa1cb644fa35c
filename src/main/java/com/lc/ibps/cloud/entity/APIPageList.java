/*
 * Immutable page of records with its paging details; the second constructor derives the page
 * count.
 */
package com.lc.ibps.cloud.entity;

import java.util.List;

/**
 * 分页数据：当前页的记录与分页信息
 */
public record APIPageList<T>(List<T> dataResult, PageResult pageResult) {

	public APIPageList(List<T> dataResult, int page, int limit, long totalCount) {
		// totalPages is the ceiling of totalCount over limit, e.g. 21 records at limit 10 give (21
		// + 9) / 10 = 3; a limit of zero or less counts as one page.
		this(dataResult, new PageResult(page, limit, totalCount, limit <= 0 ? 1 : (int) ((totalCount + limit - 1) / limit)));
	}

	public record PageResult(int page, int limit, long totalCount, int totalPages) {
	}
}
