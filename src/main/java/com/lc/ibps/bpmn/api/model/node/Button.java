package com.lc.ibps.bpmn.api.model.node;

/**
 * 节点按钮：名称与动作别名
 */
public record Button(String name, String alias) {
}
