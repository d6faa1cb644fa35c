package com.lc.ibps.bpmn.api.constant;

import com.fasterxml.jackson.annotation.JsonFormat;

/**
 * 任务类型
 */
@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public enum TaskType {
	NORMAL("normal", "普通任务"),
	SIGN("sign", "会签任务"),
	ADD_SIGN("addSign", "加签任务");

	private final String key;
	private final String label;

	TaskType(String key, String label) {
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
