package com.lc.ibps.api.base.model;

import java.util.List;
import java.util.Map;

/**
 * 用户及其所属的组（每项为 type 与 id，type 为 org/role/position/group）
 */
public record User(String id, String name, List<Map<String, String>> groups) {
}
