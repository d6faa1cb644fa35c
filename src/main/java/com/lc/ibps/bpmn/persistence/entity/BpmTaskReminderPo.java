/*
 * Reminder setting for one node of a definition: due minutes, send count, interval minutes and
 * message content.
 */
package com.lc.ibps.bpmn.persistence.entity;

import javax.persistence.Entity;

/**
 * 任务催办设置
 */
@Entity
public class BpmTaskReminderPo extends AbstractPo {

	public String procDefKey;
	public String nodeId;
	public String name;
	public Integer dueMinutes;
	public Integer sendTimes;
	public Integer intervalMinutes;
	public String content;
}
