/*
 * Transfer or delegation of a task; the listener sets its status to finish when the engine deletes
 * the task.
 */
package com.lc.ibps.bpmn.persistence.entity;

import javax.persistence.Entity;

/**
 * 任务转办/代理
 */
@Entity
public class BpmTaskChangePo extends AbstractPo {

	public String taskId;
	public String taskSubject;
	public String procInstId;
	public String ownerId;
	public String changeType;
	public String status;
	public String comment;
}
