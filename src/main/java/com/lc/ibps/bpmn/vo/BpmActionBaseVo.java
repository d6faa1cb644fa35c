/*
 * Base class for flow action parameters; it holds the id of the task an action applies to, in a
 * field that subclasses can reach.
 */
package com.lc.ibps.bpmn.vo;

import java.io.Serializable;

/**
 * 流程动作参数的基类
 */
public class BpmActionBaseVo implements Serializable {
	private static final long serialVersionUID = 1L;

	protected String taskId;

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}
}
