package com.zalvolor.platform.companent.datetime;

/**
 * Receives the confirmed time as zero-padded 24-hour "HH:mm", such as "07:05".
 */
public interface HourMinuteInterface {
	
	/**
	 * 选择时间，时/分
	 * @param hourMinuteStr 选择的时间，时/分
	 */
	public void selectHourMinuteValue(String hourMinuteStr);
}
