/*
 * Converts between JSON text and maps, lists or typed objects through one shared Jackson mapper;
 * read and write failures come out as IllegalArgumentException with the cause attached, and blank
 * text gives a new, mutable, empty container rather than a parse error.
 */
package com.lc.ibps.api.base.util;

import java.util.*;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * JSON 文本与对象的转换
 */
public final class JsonUtil {

	/**
	 * Turning off the unknown-property check lets convert and read skip fields that the target
	 * class lacks.
	 */
	private static final ObjectMapper MAPPER = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

	private JsonUtil() {
	}

	public static String toJson(Object value) {
		try {
			return MAPPER.writeValueAsString(value);
		} catch (Exception e) {
			throw new IllegalArgumentException(e.getMessage(), e);
		}
	}

	/** JSON 对象文本转为 Map，空文本为空 Map */
	public static Map<String, Object> toMap(String json) {
		return isBlank(json) ? new LinkedHashMap<>() : read(json, new TypeReference<Map<String, Object>>() {});
	}

	/** JSON 数组文本转为列表，空文本为空列表 */
	public static List<Map<String, Object>> toList(String json) {
		return isBlank(json) ? new ArrayList<>() : read(json, new TypeReference<List<Map<String, Object>>>() {});
	}

	public static <T> T convert(Object value, Class<T> type) {
		return MAPPER.convertValue(value, type);
	}

	public static boolean isBlank(String text) {
		// Text of only whitespace, such as three spaces, counts as blank.
		return text == null || text.trim().isEmpty();
	}

	private static <T> T read(String json, TypeReference<T> type) {
		try {
			return MAPPER.readValue(json, type);
		} catch (Exception e) {
			throw new IllegalArgumentException(e.getMessage(), e);
		}
	}
}
