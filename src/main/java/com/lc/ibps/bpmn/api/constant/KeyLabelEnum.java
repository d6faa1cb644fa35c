/*
 * Gives enums a shared label contract and derives a camel-case key from the constant name.
 */
package com.lc.ibps.bpmn.api.constant;

/**
 * 有键与标签的枚举：键为常量名的驼峰形式（REJECT_TO_START 的键为 rejectToStart）
 */
public interface KeyLabelEnum {

	String name();

	String getLabel();

	default String getKey() {
		String[] words = name().toLowerCase().split("_");
		StringBuilder key = new StringBuilder(words[0]);
		for (int i = 1; i < words.length; i++) {
			// MANUAL_END splits into manual and end, and end becomes End, which gives manualEnd.
			key.append(Character.toUpperCase(words[i].charAt(0))).append(words[i].substring(1));
		}
		return key.toString();
	}
}
