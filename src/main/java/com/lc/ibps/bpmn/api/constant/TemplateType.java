package com.lc.ibps.bpmn.api.constant;

import com.fasterxml.jackson.annotation.JsonFormat;

/**
 * 模版类型
 */
@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public enum TemplateType {
	INNER("inner", "站内消息"),
	MAIL("mail", "邮件"),
	SMS("sms", "短信");

	private final String key;
	private final String label;

	TemplateType(String key, String label) {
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
