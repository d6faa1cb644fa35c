/*
 * Three labelled message channels for templates, in-site message, mail and SMS, each written by
 * Jackson as an object.
 */
package com.lc.ibps.bpmn.api.constant;

import com.fasterxml.jackson.annotation.JsonFormat;

/**
 * 模版类型
 */
@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public enum TemplateType implements KeyLabelEnum {
	INNER("站内消息"),
	MAIL("邮件"),
	SMS("短信");

	private final String label;

	TemplateType(String label) {
		this.label = label;
	}

	@Override
	public String getLabel() {
		return label;
	}
}
