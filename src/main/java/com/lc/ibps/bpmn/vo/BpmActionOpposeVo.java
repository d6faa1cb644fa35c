/*
 * Oppose-action parameters: identical to agree, except that a hidden actionName field defaulting
 * to the OPPOSE key shadows the inherited one.
 */
package com.lc.ibps.bpmn.vo;

import com.lc.ibps.bpmn.api.constant.NodeStatus;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(value="流程动作-反对动作参数对象")
public class BpmActionOpposeVo extends BpmActionAgreeVo {
	private static final long serialVersionUID = 1L;
	
	/** 流程动作 */
	@ApiModelProperty(value="流程动作类型", example="可选值：agree/oppose/abandon/reject/rejectToStart/rejectToPrevious/custom。", hidden=true)
	protected String actionName = NodeStatus.OPPOSE.getKey();

	/**
	 * The override makes getActionName read this class's field; otherwise it would return the
	 * parent's copy, which keeps the AGREE key.
	 */
	@Override
	public String getActionName() {
		return actionName;
	}

	@Override
	public void setActionName(String actionName) {
		this.actionName = actionName;
	}
}
