/*
 * Two labelled logic operators, AND and OR, with keys and and or, serialized by Jackson as
 * objects.
 */
package com.lc.ibps.bpmn.api.constant;

import com.fasterxml.jackson.annotation.JsonFormat;

/**
 * 逻辑类型
 */
@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public enum LogicType implements KeyLabelEnum {
	AND("与"),
	OR("或");

	private final String label;

	LogicType(String label) {
		this.label = label;
	}

	@Override
	public String getLabel() {
		return label;
	}
}
