/*
 * Accessors that the record BpmVariableDefine satisfies through its components.
 */
package com.lc.ibps.bpmn.api.model.define;

/**
 * 流程变量定义：键、名称与数据类型（VariableType 的 key）
 */
public interface IBpmVariableDefine {

	String key();

	String name();

	String dataType();
}
