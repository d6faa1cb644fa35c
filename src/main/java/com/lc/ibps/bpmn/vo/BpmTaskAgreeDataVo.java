/*
 * Carries the data for one task's agree, oppose or abandon: the task ID and the action name are
 * both required, and the form data in busData is optional. It stands alone outside the action
 * request hierarchy, so actionName has no default and must be supplied.
 */
package com.lc.ibps.bpmn.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import org.hibernate.validator.constraints.NotBlank;

@ApiModel(value="任务办理数据(同意、反对、弃权)参数对象")
public class BpmTaskAgreeDataVo{
	
	/** 流程任务ID */
	@NotBlank(message="{com.lc.ibps.bpmn.provider.public.taskId}")
	@ApiModelProperty(value="流程任务ID")
	protected String taskId;
	
	/** 流程动作 */
	@NotBlank(message="{com.lc.ibps.bpmn.provider.public.actionName}")
	@ApiModelProperty(value="流程任务动作")
	protected String actionName;
	
	/** 表单数据 */
	@ApiModelProperty(value="表单数据")
	protected String busData;

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public String getActionName() {
		return actionName;
	}

	public void setActionName(String actionName) {
		this.actionName = actionName;
	}

	public String getBusData() {
		return busData;
	}

	public void setBusData(String busData) {
		this.busData = busData;
	}

}
