/*
 * Two labelled multi-instance modes, sequential and parallel; Jackson writes each as an object,
 * not as a string.
 */
package com.lc.ibps.bpmn.api.constant;

import com.fasterxml.jackson.annotation.JsonFormat;

/**
 * 多实例类型
 */
@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public enum MultiInstanceType implements KeyLabelEnum {
	SEQUENTIAL("串行"),
	PARALLEL("并行");

	private final String label;

	MultiInstanceType(String label) {
		this.label = label;
	}

	@Override
	public String getLabel() {
		return label;
	}
}
