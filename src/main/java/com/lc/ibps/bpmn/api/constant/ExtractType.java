/*
 * Two labelled ways to get the outgoing data address, a fixed value or a script result, each
 * serialized as an object.
 */
package com.lc.ibps.bpmn.api.constant;

import com.fasterxml.jackson.annotation.JsonFormat;

/**
 * 数据外发URL取得方式
 */
@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public enum ExtractType implements KeyLabelEnum {
	FIXED("固定地址"),
	SCRIPT("脚本计算");

	private final String label;

	ExtractType(String label) {
		this.label = label;
	}

	@Override
	public String getLabel() {
		return label;
	}
}
