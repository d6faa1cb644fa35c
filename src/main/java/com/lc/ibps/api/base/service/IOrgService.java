package com.lc.ibps.api.base.service;

import java.util.List;

import com.lc.ibps.api.base.model.User;

/**
 * 组织服务：用户与其所属的组
 */
public interface IOrgService {

	/** 用户，不存在时为 null */
	User getUser(String userId);

	/** 属于该组（type 为 org/role/position/group）的用户 */
	List<User> getUsersByGroup(String groupType, String groupId);
}
