/*
 * Approval record for each task and auditor, holding status, opinion, batch and completion time;
 * only the opinion maps to a LOB column, the rest to ordinary columns.
 */
package com.lc.ibps.bpmn.persistence.entity;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Lob;

import com.lc.ibps.bpmn.api.model.task.IBpmTaskApproval;

/**
 * 任务审批记录
 */
@Entity
public class BpmApprovePo extends AbstractPo implements IBpmTaskApproval {

	public String procInstId;
	public String taskId;
	public String nodeId;
	public String taskName;
	public String auditor;
	public String auditorName;
	public String status;
	@Lob
	public String opinion;
	public String batch;
	public Date completeTime;
}
