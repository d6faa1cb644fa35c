/*
 * One recipient of a notification, found by notifyId, with a read flag.
 */
package com.lc.ibps.bpmn.persistence.entity;

import javax.persistence.Entity;

/**
 * 流程操作通知的接收人
 */
@Entity
public class BpmOperNotifyRecerPo extends AbstractPo {

	public String notifyId;
	public String recerId;
	public Boolean isRead;
}
