/*
 * Input that requires a non-blank procInstId; the braces name a validation message key.
 */
package com.lc.ibps.bpmn.persistence.model;

import org.hibernate.validator.constraints.NotBlank;

/**
 * 审批历史参数
 */
public class FlowHistoryVo {

	@NotBlank(message = "{com.lc.ibps.bpmn.provider.public.procInstId}")
	public String procInstId;
}
