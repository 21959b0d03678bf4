/*
 * Lets the signed-in user change their password: three text fields are read when the submit button
 * is pressed, checked locally, and sent with the cached user id as a POST to the update-password
 * URL. The reply goes to PwdVolleyReal, which shows a toast and closes the screen only when the
 * server reports success. onCreate sets the fields that the click handler reads, so it must run
 * before any submit.
 */
package com.zalvolor.vehiclelane.ui.modifypwd;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.zalvolor.utils.StringUtil;
import com.zalvolor.utils.ToastUtil;
import com.zalvolor.vehiclelane.R;
import com.zalvolor.vehiclelane.common.client.VolleyBean;
import com.zalvolor.vehiclelane.common.client.VolleyInterface;
import com.zalvolor.vehiclelane.common.client.VolleyManage;
import com.zalvolor.vehiclelane.common.function.headtoptool.ReturnBackToolView;
import com.zalvolor.vehiclelane.config.Constant;
import com.zalvolor.vehiclelane.db.cache.UserCache;

import java.util.HashMap;
import java.util.Map;

public class ModifyPasswordActivity extends Activity{
	
	private EditText oldPwdEt;
	private EditText newPwdEt;
	private EditText surePwdEt;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.modify_password);
		
		ReturnBackToolView.showCommonBottomTool(this, this.getWindow().getDecorView());
		
		this.oldPwdEt = (EditText)this.findViewById(R.id.modify_pwd_old_et);
		this.newPwdEt = (EditText)this.findViewById(R.id.modify_pwd_new_et);
		this.surePwdEt = (EditText)this.findViewById(R.id.modify_pwd_sure_et);
		
		Button modifyBtn = (Button)this.findViewById(R.id.modify_pwd_submit_btn);
		modifyBtn.setOnClickListener(new SubmitOnClickListener());
	}
	
	class SubmitOnClickListener implements OnClickListener {

		@Override
		public void onClick(View view) {
			String oldPwd = oldPwdEt.getText().toString();
			String newPwd = newPwdEt.getText().toString();
			String surePwd = surePwdEt.getText().toString();
			
			// If any field is blank, the click is ignored with no message and no request is sent.
			if(StringUtil.isBlank(oldPwd) || StringUtil.isBlank(newPwd) || StringUtil.isBlank(surePwd)) {
				return;
			}
			
			// Only the new password and its confirmation are compared here; the old password is
			// sent exactly as typed.
			if(!newPwd.equals(surePwd)) {
				ToastUtil.TextToast(ModifyPasswordActivity.this, "两次输入的密码不一致", Toast.LENGTH_SHORT);
				
				return;
			}
			
			// The keys are the parameter names sent in the request. The user id comes from the
			// user cache, not from a field on screen.
			Map<String, Object> mapParam = new HashMap<String, Object>();
			mapParam.put("UserID", UserCache.getInstance().getUser(ModifyPasswordActivity.this).getUserId());
			mapParam.put("OldPassWord", oldPwd);
			mapParam.put("NewPassWord", newPwd);
			
			VolleyManage.getInstance().methodPost(ModifyPasswordActivity.this, "处理中...", 
					Constant.USER_UPDATE_PWD_URL, mapParam, new PwdVolleyReal());
		}
		
	}
	
	class PwdVolleyReal implements VolleyInterface {

		@Override
		public void gainData(VolleyBean volleyBean) {
			// On failure the activity stays open with the typed text kept, so the user can press
			// submit again.
			if(volleyBean.isSuccess()) {
				ToastUtil.TextToast(ModifyPasswordActivity.this, "修改密码成功", Toast.LENGTH_SHORT);
				ModifyPasswordActivity.this.finish();
			}else {
				ToastUtil.TextToast(ModifyPasswordActivity.this, "修改密码失败", Toast.LENGTH_SHORT);
			}
		}
		
	}
}
