/*
 * Row granting rights text on one definition key to an authorization.
 */
package com.lc.ibps.bpmn.persistence.entity;

import javax.persistence.Entity;

/**
 * 流程授权的定义与权限
 */
@Entity
public class BpmAuthDefPo extends AbstractPo {

	public String authId;
	public String defKey;
	public String rights;
}
