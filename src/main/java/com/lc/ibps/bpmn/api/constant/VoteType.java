/*
 * Two labelled ways to count votes, by amount or by percent, serialized by Jackson as objects.
 */
package com.lc.ibps.bpmn.api.constant;

import com.fasterxml.jackson.annotation.JsonFormat;

/**
 * 投票类型
 */
@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public enum VoteType implements KeyLabelEnum {
	AMOUNT("票数"),
	PERCENT("百分比");

	private final String label;

	VoteType(String label) {
		this.label = label;
	}

	@Override
	public String getLabel() {
		return label;
	}
}
