package com.lc.ibps.bpmn.api.constant;

import com.fasterxml.jackson.annotation.JsonFormat;

/**
 * 多实例类型
 */
@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public enum MultiInstanceType {
	SEQUENTIAL("sequential", "串行"),
	PARALLEL("parallel", "并行");

	private final String key;
	private final String label;

	MultiInstanceType(String key, String label) {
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
