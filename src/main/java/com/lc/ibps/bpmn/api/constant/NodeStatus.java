package com.lc.ibps.bpmn.api.constant;

import com.fasterxml.jackson.annotation.JsonFormat;

/**
 * 节点状态
 */
@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public enum NodeStatus {
	PENDING("pending", "待审批"),
	AGREE("agree", "同意"),
	OPPOSE("oppose", "反对"),
	ABANDON("abandon", "弃权"),
	REJECT("reject", "驳回"),
	REJECT_TO_START("rejectToStart", "驳回发起人"),
	REJECT_TO_PREVIOUS("rejectToPrevious", "驳回上一步"),
	CUSTOM("custom", "自定义动作"),
	MANUAL_END("manualEnd", "人工终止"),
	REVOKE("revoke", "撤回");

	private final String key;
	private final String label;

	NodeStatus(String key, String label) {
		this.key = key;
		this.label = label;
	}

	public String getKey() {
		return key;
	}

	public String getLabel() {
		return label;
	}
}
