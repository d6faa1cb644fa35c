/*
 * Two labelled follow modes for multiple tasks; their single-word names give keys equal to the
 * lowercased name, such as same.
 */
package com.lc.ibps.bpmn.api.constant;

import com.fasterxml.jackson.annotation.JsonFormat;

/**
 * 多任务跟随模式
 */
@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public enum FollowMode implements KeyLabelEnum {
	NONE("不跟随"),
	SAME("跟随同一执行人");

	private final String label;

	FollowMode(String label) {
		this.label = label;
	}

	@Override
	public String getLabel() {
		return label;
	}
}
