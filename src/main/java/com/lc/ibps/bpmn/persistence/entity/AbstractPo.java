/*
 * Base of the application entities; before the first insert it fills a missing id with a
 * 32-character hex UUID, a missing createTime with the current time and a missing createBy with
 * the thread's user.
 */
package com.lc.ibps.bpmn.persistence.entity;

import java.util.Date;
import java.util.UUID;

import javax.persistence.*;

import com.lc.ibps.api.base.util.ContextUtil;

/**
 * 实体的公共字段：主键、创建人、创建时间。列为公共字段，JSON 与 JPA 按字段读写
 */
@MappedSuperclass
public abstract class AbstractPo {

	@Id
	public String id;
	public String createBy;
	public Date createTime;

	@PrePersist
	protected void prePersist() {
		if (id == null) {
			id = UUID.randomUUID().toString().replace("-", "");
		}
		if (createTime == null) {
			createTime = new Date();
		}
		if (createBy == null) {
			createBy = ContextUtil.getCurrentUserId();
		}
	}
}
