/*
 * Shows a bottom-anchored 24-hour time picker dialog that starts at the current time. When the
 * confirm text is tapped, it passes the chosen time as a zero-padded "HH:mm" string to the
 * HourMinuteInterface given to the constructor. onCreate builds the views and wires the confirm
 * listener. The inner listener reads the picker only at click time, so onCreate must have run
 * first.
 */
package com.zalvolor.platform.companent.datetime;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.TimePicker;

import com.zalvolor.vehiclelane.R;

import java.util.Calendar;

/**
 * 选择时间弹出窗口
 * 弹出窗口: 
 * 为了在时间选择完毕后有消息传递给调用此窗口的类，这里使用接口，然后在调用类中实现此接口。
 *
 */
public class HourMinuteDialog extends Dialog {
	
	private Context context;
	// 当前日历
	private Calendar currCal;
	// 时间选择圆盘
	private TimePicker hourMinuteTp;
	private HourMinuteInterface popWinInterface;

	public HourMinuteDialog(Context context,
			HourMinuteInterface hourMinuteInterface) {
		super(context, R.style.Custom_Bottom_Month_Day_Dialog);
		this.context = context;
		this.popWinInterface = hourMinuteInterface;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// This must run before setContentView, because the window rejects feature requests once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.hour_minute_dialog);
		// 将弹出窗口放在最下面
		getWindow().setGravity(Gravity.BOTTOM);
		// 设置点击外部，窗口消失
		super.setCanceledOnTouchOutside(true);
		// 实例化当前日历
		currCal = Calendar.getInstance();
		hourMinuteTp = (TimePicker) this.findViewById(R.id.hour_minute_tp);
		//设置使用24小时制
		hourMinuteTp.setIs24HourView(true); 
		//设置当前时间为默认值
		hourMinuteTp.setCurrentHour(currCal.getTime().getHours());
		hourMinuteTp.setCurrentMinute(currCal.getTime().getMinutes());
		// 确认键
		TextView sureTv = (TextView) this
				.findViewById(R.id.house_minute_pop_win_sure_tv);
		sureTv.setOnClickListener(new ChangeClickListener());
	}

	/**
	 * 确认键点击事件监听器
	 */
	class ChangeClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			int hour=hourMinuteTp.getCurrentHour();
			String hourValue=String.valueOf(hour);
			int minute=hourMinuteTp.getCurrentMinute();
			String minuteValue=String.valueOf(minute);
			// Single digits are padded so both parts are two characters: hour 7 and minute 5 give
			// "07:05", while 14 and 30 give "14:30".
			if(hour < 10){
				hourValue="0"+hour;
			}
			
			if(minute < 10){
				minuteValue="0"+minute;
			}
			
			//调用接口方法
			popWinInterface.selectHourMinuteValue(hourValue+":"+minuteValue);
			
		}
	}

}
