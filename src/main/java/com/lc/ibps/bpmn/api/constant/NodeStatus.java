/*
 * Lists labelled node states: PENDING, the outcome of each approval action, manual end and revoke;
 * new task rows store PENDING's key, pending, as their status.
 */
package com.lc.ibps.bpmn.api.constant;

import com.fasterxml.jackson.annotation.JsonFormat;

/**
 * 节点状态
 */
@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public enum NodeStatus implements KeyLabelEnum {
	PENDING("待审批"),
	AGREE("同意"),
	OPPOSE("反对"),
	ABANDON("弃权"),
	REJECT("驳回"),
	REJECT_TO_START("驳回发起人"),
	REJECT_TO_PREVIOUS("驳回上一步"),
	CUSTOM("自定义动作"),
	MANUAL_END("人工终止"),
	REVOKE("撤回");

	private final String label;

	NodeStatus(String label) {
		this.label = label;
	}

	@Override
	public String getLabel() {
		return label;
	}
}
