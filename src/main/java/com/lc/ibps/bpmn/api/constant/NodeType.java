package com.lc.ibps.bpmn.api.constant;

import com.fasterxml.jackson.annotation.JsonFormat;

/**
 * 节点类型
 */
@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public enum NodeType {
	START("start", "开始节点"),
	END("end", "结束节点"),
	USERTASK("userTask", "用户任务"),
	SIGNTASK("signTask", "会签任务"),
	EXCLUSIVEGATEWAY("exclusiveGateway", "分支网关"),
	PARALLELGATEWAY("parallelGateway", "并行网关"),
	INCLUSIVEGATEWAY("inclusiveGateway", "条件网关"),
	CALLACTIVITY("callActivity", "外部子流程"),
	SERVICETASK("serviceTask", "服务任务"),
	SUBPROCESS("subProcess", "内嵌子流程");

	private final String key;
	private final String label;

	NodeType(String key, String label) {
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
