/*
 * One executor assigned under a task change record, found by taskChangeId.
 */
package com.lc.ibps.bpmn.persistence.entity;

import javax.persistence.Entity;

/**
 * 任务转办的受理人
 */
@Entity
public class BpmTaskChangeAssignPo extends AbstractPo {

	public String taskChangeId;
	public String executor;
}
