/*
 * Shows a bottom-anchored date picker dialog with a reminder-time title and displays the weekday
 * name of the picked date. On confirm, it passes the picked moment in epoch milliseconds to the
 * YearMonthDayInterface given to the constructor. onCreate seeds the picker with today and sets up
 * two listeners that share currCal: the date listener writes each change into it, and the confirm
 * listener reads it.
 */
package com.zalvolor.platform.companent.datetime;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.TextView;

import com.zalvolor.vehiclelane.R;

import java.util.Calendar;

/**
 * 选择日期弹出窗口
 * 弹出窗口: 
 * 为了在日期选择完毕后有消息传递给调用此窗口的类，这里使用接口，然后在调用类中实现此接口。
 *
 */
public class YearMonthDayDialog extends Dialog {
	
	private Context context;
	// 当前日历
	private Calendar currCal;
	// 日期选择圆盘
	private DatePicker monthDayDp;
	//年份、月、日对应的星期
	private TextView yearMonthDayTv;
	private YearMonthDayInterface popWinInterface;

	public YearMonthDayDialog(Context context,
			YearMonthDayInterface yearMonthDayInterface) {
		super(context, R.style.Custom_Bottom_Month_Day_Dialog);
		this.context = context;
		this.popWinInterface = yearMonthDayInterface;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.year_month_day_dialog);
		// 将弹出窗口放在最下面
		getWindow().setGravity(Gravity.BOTTOM);
		// 设置点击外部，窗口消失
		super.setCanceledOnTouchOutside(true);
		// 实例化当前日历
		currCal = Calendar.getInstance();
		//标题
		TextView titleTv = (TextView) this
				.findViewById(R.id.house_minute_pop_win_title_tv);
		titleTv.setText("提醒时间");
		yearMonthDayTv = (TextView) this
				.findViewById(R.id.year_month_day_week_tv);
		monthDayDp = (DatePicker) this.findViewById(R.id.month_day_content_dp);
		// The picker is seeded from this separate calendar, while currCal is written only by the
		// change listener. Confirming without touching the picker therefore returns the moment
		// onCreate ran.
		Calendar cal = Calendar.getInstance();  
		int year = cal.get(Calendar.YEAR);  
		int month = cal.get(Calendar.MONTH);	
		int day = cal.get(Calendar.DAY_OF_MONTH);   
		yearMonthDayTv.setText(DateFormat.format("EEEE", cal));
		monthDayDp.init(year, month, day, new DateChangeListener());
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
			//调用接口方法
			popWinInterface.selectYearMonthDay(currCal.getTimeInMillis());
			
		}
	}
	
	/**
	 * 日期变更监听器
	 * 更改日期后，显示星期
	 */
	class DateChangeListener implements DatePicker.OnDateChangedListener {

		/**
		 * Calendar.set with year, month and day keeps currCal's hour, minute and second from when
		 * onCreate ran, so the reported milliseconds carry that time of day. The month is
		 * zero-based, so March arrives as 2.
		 */
		@Override
		public void onDateChanged(DatePicker datePicker, int year, int month,
				int day) {
			//设置当前日历的日期
			currCal.set(year, month, day);
			//以当前日历对象的时间，设置当前星期
			yearMonthDayTv.setText(DateFormat.format("EEEE", currCal));
			
		}
	}

}
