/*
 * Public-field holder for moving on from the start node; the form data and node users arrive as
 * plain strings.
 */
package com.lc.ibps.bpmn.vo;

/**
 * 从开始节点向后流转的参数：流程定义、表单数据、执行人与目标节点
 */
public class PreStartVo {

	public String defId;
	public String defKey;
	public String data;
	public String nodeUsers;
	public String destination;
}
