/*
 * Parameters for triggering a process from a custom action. The alias and the form data are both
 * required. triggerMultiInstance chooses a single instance or several with N or Y, triggerUsers
 * names the executors of the triggered process's first node as a JSON array string, and
 * destination gives the next node. The action key comes from ActionType, whereas the other action
 * requests use NodeStatus.
 */
package com.lc.ibps.bpmn.vo;

import com.lc.ibps.bpmn.api.constant.ActionType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import org.hibernate.validator.constraints.NotBlank;

@ApiModel(value="流程动作-触发流程动作参数对象")
public class BpmActionTriggerVo extends BpmActionBaseVo {
	private static final long serialVersionUID = 1L;

	/** 流程动作 */
	@ApiModelProperty(value="流程动作类型", example="可选值：agree/oppose/abandon/reject/rejectToStart/rejectToPrevious/custom。", hidden=true)
	protected String actionName = ActionType.CUSTOM.getKey();
	
	/** 流程动作，自定义任务标识 */
	@NotBlank(message="{com.lc.ibps.bpmn.provider.public.actionAlias}")
	@ApiModelProperty(value="流程动作-自定义标识")
	protected String actionAlias;
	
	/** 表单数据 **/
	@NotBlank(message="{com.lc.ibps.bpmn.provider.public.data}")
	@ApiModelProperty(value="表单数据", example="表单提交的JSON格式数据，可以在表单预览界面找到对应格式。")
	protected String data;
	
	/** 是否触发多实例流程，Y：多实例，N：单实例 */
	@ApiModelProperty(value="是否触发多实例", example="Y/N")
	protected String triggerMultiInstance = "N";
	
	/** 被触发流程第一节点执行人数据 **/
	@ApiModelProperty(value="被触发流程第一节点执行人数据", example="[{\"nodeId\":\"userTask1\", \"executors\":[{\"id\":\"1\", \"name\":\"管理员\", \"type\":\"employee/party\", \"groupType\":\"org/role/position/group(当type值=party时必填)\"}]}]")
	protected String triggerUsers;
	
	/** 下一个节点ID */
	@ApiModelProperty(value="下一个节点ID")
	protected String destination;

	public String getActionName() {
		return this.actionName;
	}

	public void setActionName(String actionName) {
		this.actionName = actionName;
	}

	public String getActionAlias() {
		return actionAlias;
	}

	public void setActionAlias(String actionAlias) {
		this.actionAlias = actionAlias;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getTriggerMultiInstance() {
		return triggerMultiInstance;
	}

	public void setTriggerMultiInstance(String triggerMultiInstance) {
		this.triggerMultiInstance = triggerMultiInstance;
	}

	public String getTriggerUsers() {
		return triggerUsers;
	}

	public void setTriggerUsers(String triggerUsers) {
		this.triggerUsers = triggerUsers;
	}

	public String getDestination() {
		return destination;
	}

	public void setDestination(String destination) {
		this.destination = destination;
	}
	
}
