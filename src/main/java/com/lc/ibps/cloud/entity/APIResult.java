/*
 * Response envelope: a state code, a message, the exception class name in cause, the payload and
 * extra named variables.
 */
package com.lc.ibps.cloud.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * 接口返回结果：state 200 成功，400 参数不合法，500 错误
 */
public class APIResult<T> {

	public static final int SUCCESS = 200;
	public static final int INVALID = 400;
	public static final int ERROR = 500;

	/**
	 * Starts as SUCCESS, so a result from the no-argument constructor reports 200 unless changed.
	 */
	public int state = SUCCESS;
	public String message;
	public String cause;
	public T data;
	public Map<String, Object> variables = new HashMap<>();

	public APIResult() {
	}

	public APIResult(int state, String message) {
		this.state = state;
		this.message = message;
	}
}
