/*
 * Plain bean holding a business key and unparsed JSON business data through getters and setters;
 * neither value is validated here.
 */
package com.lc.ibps.bpmn.api.cmd;

/**
 * 动作命令：业务主键与业务数据（JSON），由请求参数绑定
 */
public class ActionCmd {

	private String bizKey;
	private String busData;

	public String getBizKey() {
		return bizKey;
	}

	public void setBizKey(String bizKey) {
		this.bizKey = bizKey;
	}

	public String getBusData() {
		return busData;
	}

	public void setBusData(String busData) {
		this.busData = busData;
	}
}
