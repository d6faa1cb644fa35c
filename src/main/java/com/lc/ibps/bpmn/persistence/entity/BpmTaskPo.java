/*
 * Application copy of an engine task; executors holds comma-joined user ids, and the listener
 * inserts the row when the task is created and removes it when the task is deleted.
 */
package com.lc.ibps.bpmn.persistence.entity;

import java.util.Date;

import javax.persistence.Entity;

/**
 * 流程任务，主键为引擎的任务ID
 */
@Entity
public class BpmTaskPo extends AbstractPo {

	public String name;
	public String subject;
	public String nodeId;
	public String procInstId;
	public String procDefKey;
	public String executors;
	public String lockUser;
	public String status;
	public Integer priority;
	public Date dueTime;
	public Boolean suspended;
	public Integer remindTimes;
}
