package com.lc.ibps.bpmn.api.constant;

import com.fasterxml.jackson.annotation.JsonFormat;

/**
 * 逻辑类型
 */
@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public enum LogicType {
	AND("and", "与"),
	OR("or", "或");

	private final String key;
	private final String label;

	LogicType(String key, String label) {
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
