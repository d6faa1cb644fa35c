/*
 * Three labelled variable data types; their keys string, number and date are the values that
 * IBpmVariableDefine.dataType holds.
 */
package com.lc.ibps.bpmn.api.constant;

import com.fasterxml.jackson.annotation.JsonFormat;

/**
 * 变量类型
 */
@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public enum VariableType implements KeyLabelEnum {
	STRING("字符串"),
	NUMBER("数字"),
	DATE("日期");

	private final String label;

	VariableType(String label) {
		this.label = label;
	}

	@Override
	public String getLabel() {
		return label;
	}
}
