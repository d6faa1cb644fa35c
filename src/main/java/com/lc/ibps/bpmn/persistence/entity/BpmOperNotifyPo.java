/*
 * Notification about an instance or task, with a title, LOB content and a message type.
 */
package com.lc.ibps.bpmn.persistence.entity;

import javax.persistence.Entity;
import javax.persistence.Lob;

/**
 * 流程操作通知
 */
@Entity
public class BpmOperNotifyPo extends AbstractPo {

	public String procInstId;
	public String taskId;
	public String title;
	@Lob
	public String content;
	public String messageType;
}
