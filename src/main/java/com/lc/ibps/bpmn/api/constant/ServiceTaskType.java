package com.lc.ibps.bpmn.api.constant;

import com.fasterxml.jackson.annotation.JsonFormat;

/**
 * 服务任务类型
 */
@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public enum ServiceTaskType {
	SCRIPT("script", "脚本任务"),
	MESSAGE("message", "消息任务"),
	WEBSERVICE("webService", "WebService任务");

	private final String key;
	private final String label;

	ServiceTaskType(String key, String label) {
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
