package com.lc.ibps.bpmn.api.constant;

import com.fasterxml.jackson.annotation.JsonFormat;

/**
 * 多任务跟随模式
 */
@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public enum FollowMode {
	NONE("none", "不跟随"),
	SAME("same", "跟随同一执行人");

	private final String key;
	private final String label;

	FollowMode(String key, String label) {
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
