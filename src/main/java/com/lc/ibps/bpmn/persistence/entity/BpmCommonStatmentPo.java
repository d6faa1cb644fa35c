/*
 * A user's saved phrase with an ordering number, sn.
 */
package com.lc.ibps.bpmn.persistence.entity;

import javax.persistence.Entity;

/**
 * 常用语
 */
@Entity
public class BpmCommonStatmentPo extends AbstractPo {

	public String value;
	public String userId;
	public Integer sn;
}
