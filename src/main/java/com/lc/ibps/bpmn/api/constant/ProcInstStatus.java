package com.lc.ibps.bpmn.api.constant;

import com.fasterxml.jackson.annotation.JsonFormat;

/**
 * 流程实例状态
 */
@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public enum ProcInstStatus {
	DRAFT("draft", "草稿"),
	RUNNING("running", "运行中"),
	SUSPEND("suspend", "挂起"),
	END("end", "结束"),
	MANUAL_END("manualEnd", "人工终止");

	private final String key;
	private final String label;

	ProcInstStatus(String key, String label) {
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
