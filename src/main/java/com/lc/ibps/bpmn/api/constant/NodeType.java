/*
 * Lists labelled node kinds, from start and end nodes through user, sign and service tasks to
 * three gateway kinds and two subprocess kinds; EXCLUSIVE_GATEWAY has the key exclusiveGateway.
 */
package com.lc.ibps.bpmn.api.constant;

import com.fasterxml.jackson.annotation.JsonFormat;

/**
 * 节点类型
 */
@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public enum NodeType implements KeyLabelEnum {
	START("开始节点"),
	END("结束节点"),
	USER_TASK("用户任务"),
	SIGN_TASK("会签任务"),
	EXCLUSIVE_GATEWAY("分支网关"),
	PARALLEL_GATEWAY("并行网关"),
	INCLUSIVE_GATEWAY("条件网关"),
	CALL_ACTIVITY("外部子流程"),
	SERVICE_TASK("服务任务"),
	SUB_PROCESS("内嵌子流程");

	private final String label;

	NodeType(String label) {
		this.label = label;
	}

	@Override
	public String getLabel() {
		return label;
	}
}
