/*
 * Parameters for the agree action, and the base for the abandon, oppose and batch-agree requests,
 * which hide actionName to change its default. Besides the opinion, it carries form data as JSON
 * text, next-step executors as a JSON array string, a form-data version for optimistic locking, an
 * optional target node and a countersign direct-handling flag. Nothing here parses or checks these
 * values.
 */
package com.lc.ibps.bpmn.vo;

import com.lc.ibps.bpmn.api.constant.NodeStatus;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(value="流程动作-同意动作参数对象")
public class BpmActionAgreeVo extends BpmActionBaseVo {
	private static final long serialVersionUID = 1L;
	
	/** 流程动作 */
	@ApiModelProperty(value="流程动作类型", example="可选值：agree/oppose/abandon/reject/rejectToStart/rejectToPrevious/custom。", hidden=true)
	protected String actionName = NodeStatus.AGREE.getKey();
	
	/** 意见 **/
	@ApiModelProperty(value="意见")
	protected String opinion;
	
	/** 表单数据 **/
	@ApiModelProperty(value="表单数据", example="表单提交的JSON格式数据，可以在表单预览界面找到对应格式。")
	protected String data;
	
	/** 下一个执行人数据 **/
	@ApiModelProperty(value="下一步执行人数据", example="[{\"nodeId\":\"userTask1\", \"executors\":[{\"id\":\"1\", \"name\":\"管理员\", \"type\":\"employee/party\", \"groupType\":\"org/role/position/group(当type值=party时必填)\"}]}]")
	protected String nodeUsers;
	
	/** 表单数据版本-乐观锁 */
	@ApiModelProperty(value="表单数据版本-乐观锁")
	protected int version = 0;
	
	/** 目标节点ID */
	@ApiModelProperty(value="下一个节点ID")
	protected String destination;
	
	@ApiModelProperty(value="会签直接处理标识")
	protected String directHandlerSign;
	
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
	
	public String getNodeUsers() {
		return nodeUsers;
	}

	public void setNodeUsers(String nodeUsers) {
		this.nodeUsers = nodeUsers;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public String getDestination() {
		return destination;
	}

	public void setDestination(String destination) {
		this.destination = destination;
	}

	public String getDirectHandlerSign() {
		return directHandlerSign;
	}

	public void setDirectHandlerSign(String directHandlerSign) {
		this.directHandlerSign = directHandlerSign;
	}

}
