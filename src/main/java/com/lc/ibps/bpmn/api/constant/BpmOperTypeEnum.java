package com.lc.ibps.bpmn.api.constant;

import com.fasterxml.jackson.annotation.JsonFormat;

/**
 * 流程操作类型
 */
@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public enum BpmOperTypeEnum {
	START("start", "启动"),
	AGREE("agree", "同意"),
	OPPOSE("oppose", "反对"),
	ABANDON("abandon", "弃权"),
	REJECT("reject", "驳回"),
	END_PROCESS("endProcess", "终止流程"),
	SUSPEND("suspend", "挂起"),
	RECOVER("recover", "恢复"),
	REVOKE("revoke", "撤回");

	private final String key;
	private final String label;

	BpmOperTypeEnum(String key, String label) {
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
