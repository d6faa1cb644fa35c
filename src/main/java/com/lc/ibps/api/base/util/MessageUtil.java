/*
 * Throws a ValidationException when a value is null or only whitespace, with a message read by key
 * from the ValidationMessages bundle; any other value is returned unchanged.
 */
package com.lc.ibps.api.base.util;

import java.util.ResourceBundle;

import javax.validation.ValidationException;

/**
 * 校验消息：与参数校验相同的消息资源（ValidationMessages）
 */
public final class MessageUtil {

	private MessageUtil() {
	}

	/** 值为空时以消息资源中 key 的文本拒绝（400），否则返回值 */
	public static String required(String value, String messageKey) {
		if (JsonUtil.isBlank(value)) {
			throw new ValidationException(ResourceBundle.getBundle("ValidationMessages").getString(messageKey));
		}
		return value;
	}
}
