/*
 * Batch variant of the agree request: the caller supplies a comma-separated list of task IDs in
 * taskIds, which is required. The single taskId is redeclared here and hidden from the API docs.
 */
package com.lc.ibps.bpmn.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import org.hibernate.validator.constraints.NotBlank;

@ApiModel(value="流程动作-批量同意动作参数对象")
public class BpmActionAgreeBatchVo extends BpmActionAgreeVo {
	private static final long serialVersionUID = 1L;
	
	/** 流程任务ID **/
	@ApiModelProperty(value="流程任务ID", hidden=true)
	protected String taskId;
	
	/** 任务信息 **/
	@NotBlank(message="{com.lc.ibps.bpmn.provider.public.taskId}")
	@ApiModelProperty(value="流程任务ID数组串，逗号分割")
	protected String taskIds;

	@Override
	public String getTaskId() {
		return taskId;
	}

	/**
	 * Overridden together with the getter so both read and write this class's taskId rather than
	 * the parent's.
	 */
	@Override
	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public String getTaskIds() {
		return taskIds;
	}

	public void setTaskIds(String taskIds) {
		this.taskIds = taskIds;
	}
}
