/*
 * Lets a user re-confirm an order. onCreate takes the order id from the intent and the user from
 * UserCache, and the submit button posts both, with a remark, to the confirm endpoint. The
 * callback then either closes the screen with a success toast or shows the server's message.
 */
package com.zalvolor.vehiclelane.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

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

public class ConfirmationAppointmentActivity extends Activity {

	private UserInfo userInfo;
	
	private String orderId;
	
	private EditText remarkEt;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.confirmation_appointment);
		orderId = this.getIntent().getStringExtra("orderId");
		// Read once at creation; if the cache was cleared, id and name are empty strings and are
		// sent as such.
		userInfo = UserCache.getInstance().getUser(this);
		ReturnBackToolView.showCommonBottomTool(this, this.getWindow().getDecorView());
		Button submitBtn = (Button) this.findViewById(R.id.confirmation_submit_btn);
		submitBtn.setOnClickListener(new SubmitOnClickListener());
		remarkEt = (EditText) this.findViewById(R.id.confirmation_remark_et);
	}
	
	class SubmitOnClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			Map<String, Object> mapParam = new HashMap<String, Object>();
			mapParam.put("OrderID", orderId);
			mapParam.put("UserID", userInfo.getUserId());
			mapParam.put("UserName", userInfo.getUserName());
			// The status is a fixed string, so this screen can only set that one state.
			mapParam.put("Status", "重确认");
			// The remark is always sent, even when empty.
			mapParam.put("Remark", remarkEt.getText().toString());
			// The second argument is the text shown while the request runs; each click sends a new
			// request.
			VolleyManage.getInstance().methodPost(ConfirmationAppointmentActivity.this, 
					"处理中...", Constant.ORDER_CONFIRM_UPDATE_URL, mapParam, 
					new ConfirmationVolleyReal());
		}
		
	}
	
	class ConfirmationVolleyReal implements VolleyInterface {

		@Override
		public void gainData(VolleyBean volleyBean) {
			if (volleyBean.isSuccess()) {
				ToastUtil.TextToast(ConfirmationAppointmentActivity.this, 
						"确认预约成功", Toast.LENGTH_SHORT);
				// The screen returns to the previous one only after the server reports success.
				ConfirmationAppointmentActivity.this.finish();
			} else {
				ToastUtil.TextToast(ConfirmationAppointmentActivity.this, 
						volleyBean.getMessage(), Toast.LENGTH_SHORT);
			}
		}
	}
}
