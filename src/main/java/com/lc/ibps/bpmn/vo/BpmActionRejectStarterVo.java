/*
 * Parameters for rejecting back to the start node. Like the previous-step variant, it redeclares
 * actionName, backHandMode and destination behind overridden accessors. Its action key is
 * REJECT_TO_START, backHandMode stays visible in the docs with no default, and destination is
 * hidden.
 */
package com.lc.ibps.bpmn.vo;

import com.lc.ibps.bpmn.api.constant.NodeStatus;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(value="流程动作-驳回上一步动作参数对象")
public class BpmActionRejectStarterVo extends BpmActionRejectVo {
	private static final long serialVersionUID = 1L;
	
	/** 流程动作 */
	@ApiModelProperty(value="流程动作类型", example="可选值：agree/oppose/abandon/reject/rejectToStart/rejectToPrevious/custom。", hidden=true)
	protected String actionName = NodeStatus.REJECT_TO_START.getKey();
	
	/** 返回方式 direct:直接返回, normal:正常驳回 */
	@ApiModelProperty(value="返回方式：direct/normal")
	protected String backHandMode;
	
	/** 目标节点ID */
	@ApiModelProperty(value="目标节点ID", hidden=true)
	protected String destination;

	@Override
	public String getActionName() {
		return actionName;
	}

	@Override
	public void setActionName(String actionName) {
		this.actionName = actionName;
	}
	
	/**
	 * Overridden as a pair with the setter, so both use this class's field and not the parent's.
	 */
	@Override
	public String getBackHandMode() {
		return backHandMode;
	}
	
	@Override
	public void setBackHandMode(String backHandMode) {
		this.backHandMode = backHandMode;
	}

	@Override
	public String getDestination() {
		return destination;
	}

	@Override
	public void setDestination(String destination) {
		this.destination = destination;
	}

}
