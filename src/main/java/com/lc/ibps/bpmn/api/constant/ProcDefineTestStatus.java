/*
 * Two labelled definition run modes, TEST and RUN, with keys test and run, serialized by Jackson
 * as objects.
 */
package com.lc.ibps.bpmn.api.constant;

import com.fasterxml.jackson.annotation.JsonFormat;

/**
 * 流程测试状态
 */
@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public enum ProcDefineTestStatus implements KeyLabelEnum {
	TEST("测试"),
	RUN("正式");

	private final String label;

	ProcDefineTestStatus(String label) {
		this.label = label;
	}

	@Override
	public String getLabel() {
		return label;
	}
}
