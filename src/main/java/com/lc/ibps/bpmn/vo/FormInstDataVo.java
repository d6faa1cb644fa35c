/*
 * Public-field holder naming the form instance data to load, by a process instance id or a task
 * id.
 */
package com.lc.ibps.bpmn.vo;

/**
 * 表单实例数据参数：流程实例或任务
 */
public class FormInstDataVo {

	public String procInstId;
	public String taskId;
}
