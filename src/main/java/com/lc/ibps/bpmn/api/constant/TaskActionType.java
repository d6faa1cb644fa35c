/*
 * Holds the same seven constants and labels as ActionType in a separate type; CUSTOM has the key
 * custom and REJECT_TO_PREVIOUS has rejectToPrevious.
 */
package com.lc.ibps.bpmn.api.constant;

import com.fasterxml.jackson.annotation.JsonFormat;

/**
 * 任务审批操作类型
 */
@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public enum TaskActionType implements KeyLabelEnum {
	AGREE("同意"),
	OPPOSE("反对"),
	ABANDON("弃权"),
	REJECT("驳回"),
	REJECT_TO_START("驳回发起人"),
	REJECT_TO_PREVIOUS("驳回上一步"),
	CUSTOM("自定义动作");

	private final String label;

	TaskActionType(String label) {
		this.label = label;
	}

	@Override
	public String getLabel() {
		return label;
	}
}
