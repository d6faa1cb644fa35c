package com.lc.ibps.bpmn.api.constant;

import com.fasterxml.jackson.annotation.JsonFormat;

/**
 * 投票结果
 */
@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public enum VoteResult {
	PASS("pass", "通过"),
	REFUSE("refuse", "不通过"),
	NO_RESULT("noResult", "未决");

	private final String key;
	private final String label;

	VoteResult(String key, String label) {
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
