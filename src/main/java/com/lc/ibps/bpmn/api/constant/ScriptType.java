package com.lc.ibps.bpmn.api.constant;

import com.fasterxml.jackson.annotation.JsonFormat;

/**
 * 脚本类型
 */
@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public enum ScriptType {
	START("start", "开始脚本"),
	END("end", "结束脚本"),
	CONDITION("condition", "条件脚本");

	private final String key;
	private final String label;

	ScriptType(String key, String label) {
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
