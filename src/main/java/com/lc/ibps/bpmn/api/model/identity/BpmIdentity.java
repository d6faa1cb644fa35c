package com.lc.ibps.bpmn.api.model.identity;

/**
 * 流程使用的身份：type 为 employee（用户）或 party（组织、角色等）
 */
public record BpmIdentity(String id, String name, String type) {
}
