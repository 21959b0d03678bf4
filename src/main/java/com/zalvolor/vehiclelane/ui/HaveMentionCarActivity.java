/*
 * Records that a customer has picked up the car. The user picks a pick-up date (today by default),
 * sets a test-drive toggle, may add a coupon and a remark, and submits. The submit listener builds
 * a parameter map from those fields, the cached user and the order id from the intent, and posts
 * it to the full-payment update endpoint. The callback closes the screen with a toast on success
 * or shows the server message.
 */
package com.zalvolor.vehiclelane.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.zalvolor.platform.companent.datetime.YearMonthDayDialog;
import com.zalvolor.platform.companent.datetime.YearMonthDayInterface;
import com.zalvolor.utils.DateUtil;
import com.zalvolor.utils.StringUtil;
import com.zalvolor.utils.ToastUtil;
import com.zalvolor.vehiclelane.R;
import com.zalvolor.vehiclelane.common.client.VolleyBean;
import com.zalvolor.vehiclelane.common.client.VolleyInterface;
import com.zalvolor.vehiclelane.common.client.VolleyManage;
import com.zalvolor.vehiclelane.common.function.headtoptool.ReturnBackToolView;
import com.zalvolor.vehiclelane.config.Constant;
import com.zalvolor.vehiclelane.db.bean.UserInfo;
import com.zalvolor.vehiclelane.db.cache.UserCache;

import java.util.HashMap;
import java.util.Map;

public class HaveMentionCarActivity extends Activity {

	private UserInfo userInfo;
	
	private String orderId;
	
	private EditText couponEt;
	
	private EditText dateEt;
	
	private EditText remarkEt;
	
	private ToggleButton driverTBtn;
	
	/**
	 * Holds the most recently opened date dialog, so the selection callback can dismiss it.
	 */
	private YearMonthDayDialog yearMonthDayDialog = null;
	
	/**
	 * Changed only by the toggle listener. Registering a listener does not fire it, so until the
	 * user flips the toggle the value sent is this initial true.
	 */
	private boolean whetherDriver = true;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.have_mention_car);
		orderId = this.getIntent().getStringExtra("orderId");
		driverTBtn = (ToggleButton) this.findViewById(R.id.have_mention_drive_tbtn);
		driverTBtn.setOnCheckedChangeListener(new DriverCheckedChangelistener());
		couponEt = (EditText) this.findViewById(R.id.have_mention_coupon_et);
		userInfo = UserCache.getInstance().getUser(this);
		ReturnBackToolView.showCommonBottomTool(this, this.getWindow().getDecorView());
		dateEt = (EditText) this.findViewById(R.id.have_mention_date_et);
		dateEt.setOnClickListener(new SelectDateOnClicklistener());
		String date = DateUtil.getDateNow();
		// Prefills the date, so a user who never opens the dialog still submits a date.
		dateEt.setText(date);
		remarkEt = (EditText) this.findViewById(R.id.have_mention_remark_et);
		Button submitBtn = (Button) this.findViewById(R.id.have_mention_submit_btn);
		submitBtn.setOnClickListener(new MentionCarOnClickListener());
	}
	
	class DriverCheckedChangelistener implements OnCheckedChangeListener {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (isChecked) {
				whetherDriver = true;
			} else {
				whetherDriver = false;
			}
		}
		
	}
	
	class SelectDateOnClicklistener implements OnClickListener {

		@Override
		public void onClick(View v) {
			// A new dialog is built on each tap and replaces the field, so the callback dismisses
			// the latest one.
			yearMonthDayDialog = new YearMonthDayDialog(HaveMentionCarActivity.this, new YearMonthDateReal());
			yearMonthDayDialog.show();
		}
		
	}

	class YearMonthDateReal implements YearMonthDayInterface {
		
		@Override
		public void selectYearMonthDay(long nSelectedDate) {
			yearMonthDayDialog.dismiss();
			String date = DateUtil.getDateNoTime(nSelectedDate);
			dateEt.setText(date);
		}
	}
	
	class MentionCarOnClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			String date = dateEt.getText().toString();
			// The date box can be cleared by typing; an empty date aborts with no request and no
			// toast.
			if (StringUtil.isEmpty(date)) {
				return;
			}
			Map<String, Object> mapParam = new HashMap<String, Object>();
			// The amount is always sent as the fixed text 0.00.
			mapParam.put("PayAmout", "0.00");
			mapParam.put("GetCarDate", date);
			mapParam.put("OrderID", orderId);
			mapParam.put("UserID", userInfo.getUserId());
			mapParam.put("UserName", userInfo.getUserName());
			// Sent as the text true or false.
			mapParam.put("IsTestDrive", String.valueOf(whetherDriver));
			
			String coupon = couponEt.getText().toString();
			// Coupon and Remark keys are added only when non-empty, so an empty field is left out
			// of the request rather than sent blank.
			if (StringUtil.isNotEmpty(coupon)) {
				mapParam.put("Coupon", coupon);
			}
			
			String remark = remarkEt.getText().toString();
			if (StringUtil.isNotEmpty(remark)) {
				mapParam.put("Remark", remark);
			}
			
			mapParam.put("Status", "已提车");
			VolleyManage.getInstance().methodPost(HaveMentionCarActivity.this,
					"处理中...", Constant.ORDER_PAY_ALL_UPDATE_URL, mapParam, 
					new MentionCarVolleyReal());
		}
		
	}
	
	class MentionCarVolleyReal implements VolleyInterface {
		
		@Override
		public void gainData(VolleyBean volleyBean) {
			if (volleyBean.isSuccess()) {
				ToastUtil.TextToast(HaveMentionCarActivity.this, 
						"提车成功", Toast.LENGTH_SHORT);
				// Closes only after success, so the entered values stay on screen after a failure.
				HaveMentionCarActivity.this.finish();
			} else {
				ToastUtil.TextToast(HaveMentionCarActivity.this, 
						volleyBean.getMessage(), Toast.LENGTH_SHORT);
			}
		}
	}
}
