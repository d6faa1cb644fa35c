/*
 * Parameters for a custom action; the only field it adds to the base action fields is the alias of
 * the custom task action. Unlike in the trigger request, that alias has no not-blank constraint
 * here.
 */
package com.lc.ibps.bpmn.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(value="流程动作-自定义动作参数对象")
public class BpmActionCustomVo extends BpmActionBaseVo {
	private static final long serialVersionUID = 1L;
	
	/** 流程动作，自定义任务标识 */
	@ApiModelProperty(value="流程自定义动作")
	protected String actionAlias;

	public String getActionAlias() {
		return actionAlias;
	}

	public void setActionAlias(String actionAlias) {
		this.actionAlias = actionAlias;
	}
}
