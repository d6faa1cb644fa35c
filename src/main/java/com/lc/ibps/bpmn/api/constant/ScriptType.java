/*
 * Three labelled script kinds, start, end and condition, each serialized by Jackson as an object
 * of its properties.
 */
package com.lc.ibps.bpmn.api.constant;

import com.fasterxml.jackson.annotation.JsonFormat;

/**
 * 脚本类型
 */
@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public enum ScriptType implements KeyLabelEnum {
	START("开始脚本"),
	END("结束脚本"),
	CONDITION("条件脚本");

	private final String label;

	ScriptType(String label) {
		this.label = label;
	}

	@Override
	public String getLabel() {
		return label;
	}
}
