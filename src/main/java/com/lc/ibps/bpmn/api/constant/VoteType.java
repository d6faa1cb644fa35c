package com.lc.ibps.bpmn.api.constant;

import com.fasterxml.jackson.annotation.JsonFormat;

/**
 * 投票类型
 */
@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public enum VoteType {
	AMOUNT("amount", "票数"),
	PERCENT("percent", "百分比");

	private final String key;
	private final String label;

	VoteType(String key, String label) {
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
