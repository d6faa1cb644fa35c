/*
 * Holds one user id per thread; a value set on one thread stays there until it is overwritten.
 */
package com.lc.ibps.api.base.util;

/**
 * 当前请求的用户上下文，由登录过滤器设置
 */
public final class ContextUtil {

	private static final ThreadLocal<String> CURRENT_USER = new ThreadLocal<>();

	private ContextUtil() {
	}

	public static String getCurrentUserId() {
		return CURRENT_USER.get();
	}

	public static void setCurrentUserId(String userId) {
		CURRENT_USER.set(userId);
	}
}
