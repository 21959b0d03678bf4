/*
 * String checks: isEmpty counts only null and zero length, while isBlank also counts strings that
 * trim to nothing, such as "  ".
 */
package com.zalvolor.utils;

public class StringUtil {

	/**
	 * 为null或""
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}

	/**
	 * 为null或只有空白字符
	 */
	public static boolean isBlank(String str) {
		return str == null || str.trim().length() == 0;
	}
}
