/*
 * Three labelled task kinds, normal, sign and added sign; ADD_SIGN has the key addSign, and each
 * is serialized as a Jackson object.
 */
package com.lc.ibps.bpmn.api.constant;

import com.fasterxml.jackson.annotation.JsonFormat;

/**
 * 任务类型
 */
@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public enum TaskType implements KeyLabelEnum {
	NORMAL("普通任务"),
	SIGN("会签任务"),
	ADD_SIGN("加签任务");

	private final String label;

	TaskType(String label) {
		this.label = label;
	}

	@Override
	public String getLabel() {
		return label;
	}
}
