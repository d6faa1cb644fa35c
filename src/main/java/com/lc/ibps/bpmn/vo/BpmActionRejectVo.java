/*
 * Parameters for a reject action, and the parent of the reject-to-start and reject-to-previous
 * requests. An opinion is required; the other fields carry form data as JSON text, a form-data
 * version for optimistic locking, a hidden reject mode, the return mode and a target node.
 * Subclasses redeclare actionName, backHandMode and destination, so the getters return the
 * subclass values, while direct field access in this class's own code sees these copies.
 */
package com.lc.ibps.bpmn.vo;

import com.lc.ibps.bpmn.api.constant.NodeStatus;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import org.hibernate.validator.constraints.NotBlank;

@ApiModel(value="流程动作-驳回动作参数对象")
public class BpmActionRejectVo extends BpmActionBaseVo {
	private static final long serialVersionUID = 1L;
	
	/** 流程动作 */
	@ApiModelProperty(value="流程动作类型", example="可选值：agree/oppose/abandon/reject/rejectToStart/rejectToPrevious/custom。", hidden=true)
	protected String actionName = NodeStatus.REJECT.getKey();
	
	/** 意见 **/
	@NotBlank(message="{com.lc.ibps.bpmn.provider.public.opinion}")
	@ApiModelProperty(value="意见")
	protected String opinion;
	
	/** 表单数据 **/
	@ApiModelProperty(value="表单数据", example="表单提交的JSON格式数据，可以在表单预览界面找到对应格式。")
	protected String data;
	
	/** 表单数据版本-乐观锁 */
	@ApiModelProperty(value="表单数据版本-乐观锁")
	protected int version = 0;
	
	/** 驳回方式 */
	@ApiModelProperty(value="驳回方式：reject/rejectDest", hidden=true)
	protected String rejectMode;
	
	/** 返回方式 direct:直接返回, normal:正常驳回 */
	@ApiModelProperty(value="返回方式：direct/normal")
	protected String backHandMode;
	
	/** 目标节点ID */
	@ApiModelProperty(value="目标节点ID")
	protected String destination;

	public String getActionName() {
		return actionName;
	}

	public void setActionName(String actionName) {
		this.actionName = actionName;
	}

	public String getOpinion() {
		return opinion;
	}

	public void setOpinion(String opinion) {
		this.opinion = opinion;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}
	
	public String getRejectMode() {
		return rejectMode;
	}

	public void setRejectMode(String rejectMode) {
		this.rejectMode = rejectMode;
	}

	public String getBackHandMode() {
		return backHandMode;
	}

	public void setBackHandMode(String backHandMode) {
		this.backHandMode = backHandMode;
	}

	public String getDestination() {
		return destination;
	}

	public void setDestination(String destination) {
		this.destination = destination;
	}

}
