/*
 * Formats epoch milliseconds as a year-month-day string in the default time zone, with getDateNow
 * applying this to the current time. A new formatter is created on each call.
 */
package com.zalvolor.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

	/**
	 * 今天，yyyy-MM-dd
	 */
	public static String getDateNow() {
		return getDateNoTime(System.currentTimeMillis());
	}

	/**
	 * 毫秒转为yyyy-MM-dd
	 */
	public static String getDateNoTime(long milliseconds) {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(milliseconds));
	}
}
