package com.lc.ibps.bpmn.persistence.entity;

import javax.persistence.Entity;

/**
 * 条件代理
 */
@Entity
public class BpmAgentConditionPo extends AbstractPo {

	private static final long serialVersionUID = 1L;

	public String agentId;
	public String condition;
	public String agenterId;
}
