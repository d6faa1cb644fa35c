/*
 * Three labelled service task kinds, script, message and web service; WEB_SERVICE has the key
 * webService, and Jackson writes each as an object.
 */
package com.lc.ibps.bpmn.api.constant;

import com.fasterxml.jackson.annotation.JsonFormat;

/**
 * 服务任务类型
 */
@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public enum ServiceTaskType implements KeyLabelEnum {
	SCRIPT("脚本任务"),
	MESSAGE("消息任务"),
	WEB_SERVICE("WebService任务");

	private final String label;

	ServiceTaskType(String label) {
		this.label = label;
	}

	@Override
	public String getLabel() {
		return label;
	}
}
