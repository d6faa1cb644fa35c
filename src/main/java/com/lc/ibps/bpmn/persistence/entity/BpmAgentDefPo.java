/*
 * Row pairing an agent record with one process definition key.
 */
package com.lc.ibps.bpmn.persistence.entity;

import javax.persistence.Entity;

/**
 * 部分代理的流程
 */
@Entity
public class BpmAgentDefPo extends AbstractPo {

	public String agentId;
	public String procDefKey;
}
