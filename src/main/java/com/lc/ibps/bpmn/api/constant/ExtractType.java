package com.lc.ibps.bpmn.api.constant;

import com.fasterxml.jackson.annotation.JsonFormat;

/**
 * 数据外发URL取得方式
 */
@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public enum ExtractType {
	FIXED("fixed", "固定地址"),
	SCRIPT("script", "脚本计算");

	private final String key;
	private final String label;

	ExtractType(String key, String label) {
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
