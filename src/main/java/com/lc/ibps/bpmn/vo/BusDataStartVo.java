/*
 * Carries a process key, a business data primary key and form data. None of the fields has a
 * validation constraint, so any of them may be null.
 */
package com.lc.ibps.bpmn.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(value="业务数据请求数据对象")
public class BusDataStartVo {
	
	@ApiModelProperty(value="流程key")
	private String flowKey;
	
	@ApiModelProperty(value="业务数据id")
	private String pk;
	
	@ApiModelProperty(value="表单数据")
	private String data;

	public String getFlowKey() {
		return flowKey;
	}

	public void setFlowKey(String flowKey) {
		this.flowKey = flowKey;
	}

	public String getPk() {
		return pk;
	}

	public void setPk(String pk) {
		this.pk = pk;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

}
