/*
 * Mainland mobile check: 1, then a digit from 3 to 9, then nine more digits.
 */
package com.zalvolor.utils;

public class PhoneUtil {

	/**
	 * 大陆手机号码：1开头，第二位3至9，共11位数字
	 */
	public static boolean isMobileNO(String mobile) {
		return mobile != null && mobile.matches("^1[3-9]\\d{9}$");
	}
}
