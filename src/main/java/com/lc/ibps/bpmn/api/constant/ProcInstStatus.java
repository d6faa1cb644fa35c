/*
 * Labelled instance states; instance rows store the key, so a new sub-instance row gets running
 * and an ended one gets end or manualEnd.
 */
package com.lc.ibps.bpmn.api.constant;

import com.fasterxml.jackson.annotation.JsonFormat;

/**
 * 流程实例状态
 */
@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public enum ProcInstStatus implements KeyLabelEnum {
	DRAFT("草稿"),
	RUNNING("运行中"),
	SUSPEND("挂起"),
	END("结束"),
	MANUAL_END("人工终止");

	private final String label;

	ProcInstStatus(String label) {
		this.label = label;
	}

	@Override
	public String getLabel() {
		return label;
	}
}
