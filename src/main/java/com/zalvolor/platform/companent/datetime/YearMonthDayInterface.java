package com.zalvolor.platform.companent.datetime;

/**
 * Receives epoch milliseconds; the time of day is when the dialog opened.
 */
public interface YearMonthDayInterface {
	
	/**
	 * 选择日期，年/月/日
	 * @param timeValue 选择的时间, 单位毫秒
	 */
	public void selectYearMonthDay(long timeValue);
}
