/*
 * Parameters for rejecting to the previous step. The class inherits the reject fields, including
 * the required opinion. It redeclares actionName, backHandMode and destination so that they get
 * new defaults or are hidden from the API docs, and its overridden accessors send every read and
 * write to the redeclared fields.
 */
package com.lc.ibps.bpmn.vo;

import com.lc.ibps.bpmn.api.constant.NodeStatus;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(value="流程动作-驳回上一步动作参数对象")
public class BpmActionRejectPreviousVo extends BpmActionRejectVo {
	private static final long serialVersionUID = 1L;
	
	/** 流程动作 */
	@ApiModelProperty(value="流程动作类型", example="可选值：agree/oppose/abandon/reject/rejectToStart/rejectToPrevious/custom。", hidden=true)
	protected String actionName = NodeStatus.REJECT_TO_PREVIOUS.getKey();
	
	/** 返回方式 direct:直接返回, normal:正常驳回 */
	@ApiModelProperty(value="返回方式：direct/normal", hidden=true)
	protected String backHandMode = "normal";
	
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
	
	@Override
	public String getBackHandMode() {
		return backHandMode;
	}
	
	@Override
	public void setBackHandMode(String backHandMode) {
		this.backHandMode = backHandMode;
	}

	/**
	 * The getter and setter must be overridden as a pair; overriding only one would read and write
	 * different fields.
	 */
	@Override
	public String getDestination() {
		return destination;
	}

	@Override
	public void setDestination(String destination) {
		this.destination = destination;
	}

}
