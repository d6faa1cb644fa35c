/*
 * Ties a condition text and an agenterId to an agent record through agentId.
 */
package com.lc.ibps.bpmn.persistence.entity;

import javax.persistence.Entity;

/**
 * 条件代理
 */
@Entity
public class BpmAgentConditionPo extends AbstractPo {

	public String agentId;
	public String condition;
	public String agenterId;
}
