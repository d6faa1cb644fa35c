package com.lc.ibps.bpmn.api.model.define;

import com.fasterxml.jackson.annotation.JsonFormat;

/**
 * 流程定义
 */
public interface IBpmDefine {

	/**
	 * 流程定义状态
	 */
	@JsonFormat(shape = JsonFormat.Shape.OBJECT)
	enum STATE {
		DRAFT("draft", "草稿"),
		DEPLOY("deploy", "已发布"),
		SUSPEND("suspend", "挂起");

		private final String key;
		private final String label;

		STATE(String key, String label) {
			this.key = key;
			this.label = label;
		}

		public String getKey() {
			return key;
		}

		public String getLabel() {
			return label;
		}
	}
}
