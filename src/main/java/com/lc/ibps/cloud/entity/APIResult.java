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

	private int state = SUCCESS;
	private String message;
	private String cause;
	private T data;
	private Map<String, Object> variables = new HashMap<>();

	public APIResult() {
	}

	public APIResult(int state, String message) {
		this.state = state;
		this.message = message;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getCause() {
		return cause;
	}

	public void setCause(String cause) {
		this.cause = cause;
	}

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}

	public Map<String, Object> getVariables() {
		return variables;
	}

	public void setVariables(Map<String, Object> variables) {
		this.variables = variables;
	}
}
