/*
 * Marker interface for process definitions that nests their labelled states; DRAFT, DEPLOY and
 * SUSPEND have the keys draft, deploy and suspend and are serialized as objects.
 */
package com.lc.ibps.bpmn.api.model.define;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.lc.ibps.bpmn.api.constant.KeyLabelEnum;

/**
 * 流程定义
 */
public interface IBpmDefine {

	/**
	 * 流程定义状态
	 */
	@JsonFormat(shape = JsonFormat.Shape.OBJECT)
	enum STATE implements KeyLabelEnum {
		DRAFT("草稿"),
		DEPLOY("已发布"),
		SUSPEND("挂起");

		private final String label;

		STATE(String label) {
			this.label = label;
		}

		@Override
		public String getLabel() {
			return label;
		}
	}
}
