/*
 * Authorization name with its user ids kept in one string column.
 */
package com.lc.ibps.bpmn.persistence.entity;

import javax.persistence.Entity;

/**
 * 流程授权
 */
@Entity
public class BpmAuthPo extends AbstractPo {

	public String name;
	public String userIds;
}
