/*
 * Two decision outcomes, PASS and REFUSE, each with a label, serialized by Jackson as an object.
 */
package com.lc.ibps.bpmn.api.constant;

import com.fasterxml.jackson.annotation.JsonFormat;

/**
 * 流程决策类型
 */
@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public enum DecideType implements KeyLabelEnum {
	PASS("通过"),
	REFUSE("拒绝");

	private final String label;

	DecideType(String label) {
		this.label = label;
	}

	@Override
	public String getLabel() {
		return label;
	}
}
