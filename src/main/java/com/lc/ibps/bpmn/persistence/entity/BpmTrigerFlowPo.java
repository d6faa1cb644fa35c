/*
 * Setting that ties a node and action alias of one definition to another definition key and a
 * business object version.
 */
package com.lc.ibps.bpmn.persistence.entity;

import javax.persistence.Entity;

/**
 * 触发流程设置
 */
@Entity
public class BpmTrigerFlowPo extends AbstractPo {

	public String name;
	public String defId;
	public String nodeId;
	public String actionAlias;
	public String trigerDefKey;
	public String boCode;
	public Integer boVersion;
}
