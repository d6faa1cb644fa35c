package com.lc.ibps.bpmn.api.constant;

import com.fasterxml.jackson.annotation.JsonFormat;

/**
 * 流程决策类型
 */
@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public enum DecideType {
	PASS("pass", "通过"),
	REFUSE("refuse", "拒绝");

	private final String key;
	private final String label;

	DecideType(String key, String label) {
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
