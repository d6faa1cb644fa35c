/*
 * Mapped superclass shared by live and history instance rows, so JSON conversion copies one into
 * the other field for field; bpmnInstId links a row to its engine instance.
 */
package com.lc.ibps.bpmn.persistence.entity;

import java.util.Date;

import javax.persistence.MappedSuperclass;

import com.lc.ibps.bpmn.api.model.inst.IBpmProcInst;

/**
 * 流程实例与其历史的公共字段
 */
@MappedSuperclass
public abstract class BpmInstBase extends AbstractPo implements IBpmProcInst {

	public String subject;
	public String procDefId;
	public String procDefKey;
	public String procDefName;
	public String bpmnInstId;
	public String bizKey;
	public String formKey;
	public String status;
	public String parentInstId;
	public Date endTime;
}
