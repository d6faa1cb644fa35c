/*
 * Process definition row: key, version, status, BPMN XML and settings text in LOB columns, and
 * bpmnDefId; the listener looks rows up by defKey to name sub-instances.
 */
package com.lc.ibps.bpmn.persistence.entity;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Lob;

import com.lc.ibps.bpmn.api.model.define.IBpmDefine;

/**
 * 流程定义
 */
@Entity
public class BpmDefinePo extends AbstractPo implements IBpmDefine {

	public String name;
	public String defKey;
	public String typeId;
	public String desc;
	public String status;
	public Integer version;
	@Lob
	public String bpmnXml;
	@Lob
	public String setting;
	public String bpmnDefId;
	public Date updateTime;
}
