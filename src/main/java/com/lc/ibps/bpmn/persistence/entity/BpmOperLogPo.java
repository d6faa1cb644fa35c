/*
 * Operation log row: instance, task, operation type and LOB content text.
 */
package com.lc.ibps.bpmn.persistence.entity;

import javax.persistence.Entity;
import javax.persistence.Lob;

/**
 * 流程操作日志
 */
@Entity
public class BpmOperLogPo extends AbstractPo {

	public String procInstId;
	public String taskId;
	public String operType;
	@Lob
	public String content;
}
