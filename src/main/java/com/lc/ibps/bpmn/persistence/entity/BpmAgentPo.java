/*
 * Agent record with a delegator, an agenter, an agent type, a validity window and an enabled flag
 * that may be null.
 */
package com.lc.ibps.bpmn.persistence.entity;

import java.util.Date;

import javax.persistence.Entity;

/**
 * 流程代理
 */
@Entity
public class BpmAgentPo extends AbstractPo {

	public String title;
	public String delegatorId;
	public String agenterId;
	public String agentType;
	public Date effectiveTime;
	public Date expiryTime;
	public Boolean isEnabled;
}
