/*
 * Collects a phone number, an email address and feedback text, checks them in order, and posts
 * them to the feedback endpoint. On success the callback thanks the user and closes the screen; on
 * failure it shows the server message.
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

import com.zalvolor.utils.EmailUtil;
import com.zalvolor.utils.PhoneUtil;
import com.zalvolor.utils.StringUtil;
import com.zalvolor.utils.ToastUtil;
import com.zalvolor.vehiclelane.R;
import com.zalvolor.vehiclelane.common.client.VolleyBean;
import com.zalvolor.vehiclelane.common.client.VolleyInterface;
import com.zalvolor.vehiclelane.common.client.VolleyManage;
import com.zalvolor.vehiclelane.common.function.headtoptool.ReturnBackToolView;
import com.zalvolor.vehiclelane.config.Constant;

import java.util.HashMap;
import java.util.Map;

public class FeedBackActivity extends Activity {
	
	private EditText phoneNumberEt;
	private EditText emailEt;
	private EditText contentEt;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.feed_back);
		ReturnBackToolView.showCommonBottomTool(this, this.getWindow().getDecorView());
		phoneNumberEt = (EditText) this.findViewById(R.id.feedback_phone_number_tv);
		emailEt = (EditText) this.findViewById(R.id.feedback_email_tv);
		contentEt = (EditText) this.findViewById(R.id.feedback_content_tv);
		Button submitBtn = (Button) this.findViewById(R.id.feedback_submit_btn);
		submitBtn.setOnClickListener(new SubmitClickListener());
	}
	
	class SubmitClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			String phoneNumber = phoneNumberEt.getText().toString();
			String email = emailEt.getText().toString();
			String content = contentEt.getText().toString();
			// An empty field aborts silently, with no toast, and all three are checked before any
			// format test.
			if (StringUtil.isEmpty(phoneNumber)) {
				return;
			}
			if (StringUtil.isEmpty(email)) {
				return;
			}
			if (StringUtil.isEmpty(content)) {
				return;
			}
			// Format checks stop at the first failure: with phone "123" and a bad email, only the
			// phone toast appears and the email is not tested in that tap.
			if (!PhoneUtil.isMobileNO(phoneNumber)) {
				ToastUtil.TextToast(FeedBackActivity.this, 
						"手机号码不正确", Toast.LENGTH_SHORT);
				return;
			}
			if (!EmailUtil.checkEmail(email)) {
				ToastUtil.TextToast(FeedBackActivity.this, 
						"邮箱不正确", Toast.LENGTH_SHORT);
				return;
			}
			// Reached only when all three fields are non-empty and pass the phone and email
			// checks; the keys are the names the endpoint receives.
			Map<String, Object> mapParam = new HashMap<String, Object>();
			mapParam.put("Mobile", phoneNumber);
			mapParam.put("Content", content);
			mapParam.put("Email", email);
			// The progress text is shown while the request runs, and FeedBackReal handles the
			// reply.
			VolleyManage.getInstance().methodPost(FeedBackActivity.this, 
					"处理中...", Constant.FEEDBACK_URL, mapParam, new FeedBackReal());
		}
		
	}
	
	class FeedBackReal implements VolleyInterface {

		@Override
		public void gainData(VolleyBean volleyBean) {
			if (volleyBean.isSuccess()) {
				ToastUtil.TextToast(FeedBackActivity.this, 
						"感谢您的意见，我们会尽快联系您", Toast.LENGTH_SHORT);
				// The screen closes only on success, so after a failure the typed fields stay for
				// another try.
				FeedBackActivity.this.finish();
			} else {
				ToastUtil.TextToast(FeedBackActivity.this, 
						volleyBean.getMessage(), Toast.LENGTH_SHORT);
			}
		}
	}
}
