package com.lc.ibps.bpmn.api.constant;

import com.fasterxml.jackson.annotation.JsonFormat;

/**
 * 流程测试状态
 */
@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public enum ProcDefineTestStatus {
	TEST("test", "测试"),
	RUN("run", "正式");

	private final String key;
	private final String label;

	ProcDefineTestStatus(String key, String label) {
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
