/*
 * Names the process operations, from START to REVOKE, with display labels; each is serialized as a
 * JSON object rather than a name, and END_PROCESS carries the key endProcess.
 */
package com.lc.ibps.bpmn.api.constant;

import com.fasterxml.jackson.annotation.JsonFormat;

/**
 * 流程操作类型
 */
@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public enum BpmOperTypeEnum implements KeyLabelEnum {
	START("启动"),
	AGREE("同意"),
	OPPOSE("反对"),
	ABANDON("弃权"),
	REJECT("驳回"),
	END_PROCESS("终止流程"),
	SUSPEND("挂起"),
	RECOVER("恢复"),
	REVOKE("撤回");

	private final String label;

	BpmOperTypeEnum(String label) {
		this.label = label;
	}

	@Override
	public String getLabel() {
		return label;
	}
}
