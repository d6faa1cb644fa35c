/*
 * Maps one source field to one destination field for a triggered flow.
 */
package com.lc.ibps.bpmn.persistence.entity;

import javax.persistence.Entity;

/**
 * 触发流程的字段映射
 */
@Entity
public class BpmTrigerParamPo extends AbstractPo {

	public String trigerFlowId;
	public String srcField;
	public String destField;
}
