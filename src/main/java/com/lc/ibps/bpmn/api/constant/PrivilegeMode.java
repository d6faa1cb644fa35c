/*
 * Two labelled privilege modes, start and manage, which Jackson writes as objects rather than bare
 * names.
 */
package com.lc.ibps.bpmn.api.constant;

import com.fasterxml.jackson.annotation.JsonFormat;

/**
 * 权限定义类型
 */
@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public enum PrivilegeMode implements KeyLabelEnum {
	START("发起"),
	MANAGE("管理");

	private final String label;

	PrivilegeMode(String label) {
		this.label = label;
	}

	@Override
	public String getLabel() {
		return label;
	}
}
