/*
 * Add-sign input; only taskId is checked, and its message key is resolved from the validation
 * messages.
 */
package com.lc.ibps.bpmn.persistence.model;

import org.hibernate.validator.constraints.NotBlank;

/**
 * 加签参数：任务与新增的执行人（执行人 JSON 数组）
 */
public class DoAddSignTaskVo {

	@NotBlank(message = "{com.lc.ibps.bpmn.provider.public.taskId}")
	public String taskId;
	public String executors;
}
