package com.lc.ibps.bpmn.api.model.define;

/**
 * 流程变量定义
 */
public record BpmVariableDefine(String key, String name, String dataType) implements IBpmVariableDefine {
}
