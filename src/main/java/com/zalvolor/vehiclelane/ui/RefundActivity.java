/*
 * Files a refund request for an order: a submit click posts the "orderId" extra, the cached user
 * and the remark to the refund endpoint. The response callback toasts and closes the screen on
 * success, or shows the server's message otherwise.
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

/**
 * 退款
 * 
 * @ClassName: RefundActivity
 * 
 */
public class RefundActivity extends Activity {

	// 订单编号
	private String orderId;
	/**
	 * The remark is the only thing the user enters on this screen.
	 */
	private EditText remarkEt;

	/**
	 * Supplies UserID and UserName for the refund request.
	 */
	private UserInfo userInfo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.refund);
		// 获取页面数据
		orderId = getIntent().getStringExtra("orderId");
		userInfo = UserCache.getInstance().getUser(this);
		// 工具配置
		ReturnBackToolView.showCommonBottomTool(this, getWindow().getDecorView());
		// 控件实例
		remarkEt = (EditText) findViewById(R.id.refund_remark_et);
		Button submitBtn = (Button) findViewById(R.id.refund_submit_btn);
		submitBtn.setOnClickListener(new SubmitOnClickListener());
	}

	/**
	 * 接口数据回调
	 * 
	 * @ClassName: RefundVolleyReal
	 * 
	 */
	class RefundVolleyReal implements VolleyInterface {

		@Override
		public void gainData(VolleyBean bean) {
			// Finishing only on success leaves the form open after a failure so the request can be
			// sent again.
			if (bean.isSuccess()) {
				ToastUtil.TextToast(RefundActivity.this, "退款申请成功", Toast.LENGTH_SHORT);
				finish();
			} else {
				ToastUtil.TextToast(RefundActivity.this, bean.getMessage(), Toast.LENGTH_SHORT);
			}
		}

	}

	class SubmitOnClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			// No field is checked first, so the request goes out even with an empty remark.
			Map<String, Object> mapParam = new HashMap<String, Object>();
			mapParam.put("OrderID", orderId);
			mapParam.put("UserID", userInfo.getUserId());
			mapParam.put("UserName", userInfo.getUserName());
			mapParam.put("Remark", remarkEt.getText().toString());
			// The status is fixed, so every submission asks for the order to be put into the
			// awaiting-refund state.
			mapParam.put("Status", "待退款");
			// The response is handled by RefundVolleyReal.
			VolleyManage.getInstance().methodPost(RefundActivity.this, "处理中...", Constant.REFUND_URL, mapParam, new RefundVolleyReal());
		}

	}

}
