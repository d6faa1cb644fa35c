/*
 * Three labelled vote outcomes, pass, refuse and the undecided NO_RESULT, whose key is noResult;
 * each is serialized as an object.
 */
package com.lc.ibps.bpmn.api.constant;

import com.fasterxml.jackson.annotation.JsonFormat;

/**
 * 投票结果
 */
@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public enum VoteResult implements KeyLabelEnum {
	PASS("通过"),
	REFUSE("不通过"),
	NO_RESULT("未决");

	private final String label;

	VoteResult(String label) {
		this.label = label;
	}

	@Override
	public String getLabel() {
		return label;
	}
}
