/*
 * Public-field holder for what the process designer saves, including the BPMN XML.
 */
package com.lc.ibps.bpmn.vo;

/**
 * 流程设计器保存的数据
 */
public class ModelerVo {

	public String defId;
	public String defKey;
	public String name;
	public String typeId;
	public String desc;
	public String bpmnXml;
}
