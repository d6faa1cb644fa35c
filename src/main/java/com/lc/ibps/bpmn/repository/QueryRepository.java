/*
 * Gives generic JPA access for the entity classes: get, insert-or-update, delete by id or by
 * property, and a criteria query with sorting, counting and paging. The query turns a filter's
 * parameter map into predicates that are all ANDed. Parameters and sort fields that are not
 * attributes of the entity are silently dropped. find and the predicate-based query reuse that
 * query with paging switched off, and page slices an in-memory list by the same page rules. Public
 * methods run inside the transaction from the class annotation.
 */
package com.lc.ibps.bpmn.repository;

import java.util.*;
import java.util.stream.Collectors;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.criteria.*;
import javax.persistence.metamodel.Attribute;

import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

import com.lc.ibps.api.base.query.QueryFilter;
import com.lc.ibps.bpmn.persistence.entity.AbstractPo;
import com.lc.ibps.cloud.entity.APIPageList;

/**
 * 实体的读写与分页查询：参数键为属性名时过滤，相等，含 % 为 LIKE，集合为 IN，null 为空
 */
@Repository
@Transactional
public class QueryRepository {

	@PersistenceContext
	private EntityManager em;

	public <T> T get(Class<T> type, String id) {
		return id == null ? null : em.find(type, id);
	}

	/** 新记录（无主键或库中没有）插入，否则更新（未给创建人与时间时保留原值） */
	public <T extends AbstractPo> T save(T po) {
		// A PO whose id is set but absent from the table is persisted as new, so callers may
		// choose their own ids. Only a row that is found leads to merge.
		AbstractPo old = po.id == null ? null : em.find(po.getClass(), po.id);
		if (old == null) {
			em.persist(po);
			return po;
		}
		// This must run before createTime is restored. Otherwise createTime would already be
		// non-null and the incoming creator would be kept. Both audit fields are therefore kept or
		// replaced together.
		po.createBy = po.createTime == null ? old.createBy : po.createBy;
		po.createTime = po.createTime == null ? old.createTime : po.createTime;
		// merge returns the managed copy, so callers must use the returned object rather than the
		// argument.
		return em.merge(po);
	}

	public void remove(Class<?> type, Collection<String> ids) {
		removeBy(type, "id", ids);
	}

	/** 删除属性值在给定值中的记录 */
	public void removeBy(Class<?> type, String property, Collection<?> values) {
		// Empty collections are skipped so no delete runs with an empty IN list. The entity name
		// is the class's simple name, and property is written into the JPQL text, so it must be an
		// attribute of that entity.
		if (!values.isEmpty()) {
			em.createQuery("delete from " + type.getSimpleName() + " where " + property + " in :values")
					.setParameter("values", values).executeUpdate();
		}
	}

	/** 按属性值（名称与值交替给出）查询全部记录 */
	public <T> List<T> find(Class<T> type, Object... propertyValues) {
		QueryFilter filter = new QueryFilter();
		// Arguments alternate name, value, name, value; each pair becomes one filter parameter.
		for (int i = 0; i < propertyValues.length; i += 2) {
			filter.addFilter((String) propertyValues[i], propertyValues[i + 1]);
		}
		// A limit of 0 tells query to skip paging and return every match.
		filter.page.limit = 0;
		return query(type, filter).dataResult();
	}

	public <T> APIPageList<T> query(Class<T> type, QueryFilter filter) {
		CriteriaBuilder cb = em.getCriteriaBuilder();
		// These metamodel attribute names decide which filter keys and sort fields are honoured.
		Set<String> names = em.getMetamodel().entity(type).getAttributes().stream().map(Attribute::getName)
				.collect(Collectors.toSet());
		CriteriaQuery<T> query = cb.createQuery(type);
		Root<T> root = query.from(type);
		query.where(where(cb, root, filter.params, names));
		// Any order other than desc, compared case-insensitively, sorts ascending.
		query.orderBy(filter.sorts.stream().filter(s -> names.contains(s.field))
				.map(s -> "desc".equalsIgnoreCase(s.order) ? cb.desc(root.get(s.field)) : cb.asc(root.get(s.field)))
				.collect(Collectors.toList()));
		// The total comes from a separate count query with its own root, so the predicates are
		// built a second time against that root.
		CriteriaQuery<Long> count = cb.createQuery(Long.class);
		Root<T> countRoot = count.from(type);
		count.select(cb.count(countRoot)).where(where(cb, countRoot, filter.params, names));
		long total = em.createQuery(count).getSingleResult();
		// A pageNo below 1 counts as 1. For example, limit 10 and pageNo 3 start at row 20 and
		// return at most 10 rows, while a limit of 0 or less returns all rows.
		int limit = filter.page.limit, pageNo = Math.max(filter.page.pageNo, 1);
		List<T> rows = limit <= 0 ? em.createQuery(query).getResultList()
				: em.createQuery(query).setFirstResult((pageNo - 1) * limit).setMaxResults(limit).getResultList();
		return new APIPageList<>(rows, pageNo, limit, total);
	}

	/** 按过滤器查询，只留下 keep 成立的记录，再分页 */
	public <T> APIPageList<T> query(Class<T> type, QueryFilter filter, java.util.function.Predicate<T> keep) {
		// This fresh filter shares the caller's params and sorts but turns paging off. keep
		// therefore sees every match before the caller's page is cut, and the total counts only
		// the rows that were kept.
		QueryFilter all = new QueryFilter();
		all.params = filter.params;
		all.sorts = filter.sorts;
		all.page.limit = 0;
		return page(query(type, all).dataResult().stream().filter(keep).collect(Collectors.toList()), filter.page);
	}

	/** 内存中的列表分页 */
	public static <T> APIPageList<T> page(List<T> rows, QueryFilter.Page page) {
		int limit = page.limit, pageNo = Math.max(page.pageNo, 1);
		// Both bounds are clamped to the list size. With 25 rows and limit 10, pageNo 3 gives rows
		// 20 to 25, and pageNo 4 gives from = to = 25: an empty page whose total is still 25.
		int from = limit <= 0 ? 0 : Math.min((pageNo - 1) * limit, rows.size());
		int to = limit <= 0 ? rows.size() : Math.min(from + limit, rows.size());
		// The slice is copied so the page does not hold a view of the source list.
		return new APIPageList<>(new ArrayList<>(rows.subList(from, to)), pageNo, limit, rows.size());
	}

	private Predicate[] where(CriteriaBuilder cb, Root<?> root, Map<String, Object> params, Set<String> names) {
		List<Predicate> predicates = new ArrayList<>();
		params.forEach((key, value) -> {
			if (!names.contains(key)) {
				return;
			}
			if (value == null) {
				predicates.add(cb.isNull(root.get(key)));
			} else if (value instanceof Collection) {
				Collection<?> values = (Collection<?>) value;
				// An empty collection adds a disjunction with no terms, which is always false. The
				// query then matches nothing rather than ignoring the filter.
				predicates.add(values.isEmpty() ? cb.disjunction() : root.get(key).in(values));
			} else if (value instanceof String && ((String) value).contains("%")) {
				// Only strings containing % become LIKE; every other string, and every non-string,
				// is compared for equality.
				predicates.add(cb.like(root.get(key), (String) value));
			} else {
				predicates.add(cb.equal(root.get(key), value));
			}
		});
		return predicates.toArray(new Predicate[0]);
	}
}
