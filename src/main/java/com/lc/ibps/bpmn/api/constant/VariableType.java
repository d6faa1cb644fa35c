package com.lc.ibps.bpmn.api.constant;

import com.fasterxml.jackson.annotation.JsonFormat;

/**
 * 变量类型
 */
@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public enum VariableType {
	STRING("string", "字符串"),
	NUMBER("number", "数字"),
	DATE("date", "日期");

	private final String key;
	private final String label;

	VariableType(String key, String label) {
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
