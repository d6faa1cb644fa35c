package com.lc.ibps.bpmn.api.constant;

import com.fasterxml.jackson.annotation.JsonFormat;

/**
 * 权限定义类型
 */
@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public enum PrivilegeMode {
	START("start", "发起"),
	MANAGE("manage", "管理");

	private final String key;
	private final String label;

	PrivilegeMode(String key, String label) {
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
