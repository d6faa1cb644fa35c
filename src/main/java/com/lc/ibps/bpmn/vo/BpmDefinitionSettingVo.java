/*
 * Carries a process definition's primary key together with its settings data, and validation
 * requires both to be non-blank. Unlike the action requests, it extends nothing and declares no
 * serialVersionUID.
 */
package com.lc.ibps.bpmn.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import org.hibernate.validator.constraints.NotBlank;

/**
 * <pre>
 * 描述：流程设置数据 Vo
 * </pre>
 */
@ApiModel(value="流程设置数据对象")
public class BpmDefinitionSettingVo {

	@ApiModelProperty(value="流程定义主键")
	@NotBlank(message="{com.lc.ibps.bpmn.provider.public.defId}")
	private String defId;
	
	@ApiModelProperty(value="流程设置数据")
	@NotBlank(message="{com.lc.ibps.bpmn.provider.public.data}")
	private String data;
	
	/**
	 * An explicit no-argument constructor; it does nothing beyond what Object's constructor does.
	 */
	public BpmDefinitionSettingVo() {
		super();
	}

	public String getDefId() {
		return defId;
	}

	public void setDefId(String defId) {
		this.defId = defId;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
