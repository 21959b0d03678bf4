/*
 * Validates email syntax with one precompiled pattern; null gives false.
 */
package com.zalvolor.utils;

import java.util.regex.Pattern;

public class EmailUtil {

	/**
	 * The domain needs at least one dot and a final label of two or more letters, so "a@b" and
	 * "ab.com" fail.
	 */
	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)*\\.[A-Za-z]{2,}$");

	/**
	 * 检查邮箱格式
	 */
	public static boolean checkEmail(String email) {
		return email != null && EMAIL.matcher(email).matches();
	}
}
