/*
 * Collects a user name and password, posts them to the login endpoint and, on success, stores the
 * reply as a cached UserInfo before moving to the main screen. LoginOnClickListener builds the
 * request only when both fields are non-empty. LoginVolleyReal handles the reply: it parses the
 * JSON content, stores the user in UserCache, registers the user id as the push alias and finishes
 * this screen.
 */
package com.zalvolor.vehiclelane.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalvolor.utils.StringUtil;
import com.zalvolor.utils.ToastUtil;
import com.zalvolor.vehiclelane.MainActivity;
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
 * @description 用户登录
 * 
 */
public class LoginActivity extends Activity {
	private EditText nameEt;
	private EditText pwdEt;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.login);

		// 显示head和底部tool
		ReturnBackToolView.showCommonBottomTool(this, this.getWindow().getDecorView());

		this.nameEt = (EditText) this.findViewById(R.id.login_name_et);
		this.pwdEt = (EditText) this.findViewById(R.id.login_pwd_et);
		
		Button loginBtn = (Button) this.findViewById(R.id.login_submit_btn);
		loginBtn.setOnClickListener(new LoginOnClickListener());
	}

	// 登录逻辑实现
	class LoginVolleyReal implements VolleyInterface {
		@Override
		public void gainData(VolleyBean vb) {
			// On failure only the server message is shown, and the screen stays open for another
			// try.
			if (vb.isSuccess()) {
				// 提示登录成功
				ToastUtil.TextToast(LoginActivity.this, "登录成功" , Toast.LENGTH_SHORT);
				
				// The reply content is a JSON object whose UserID, UserName, Mobile and Telephone
				// fields fill the user record.
				JSONObject parObj = JSON.parseObject(vb.getContent());
				
				final UserInfo userInfo = new UserInfo();
				userInfo.setUserId(parObj.getString("UserID"));
				userInfo.setUserName(parObj.getString("UserName"));
				userInfo.setMobile(parObj.getString("Mobile"));
				userInfo.setTelephone(parObj.getString("Telephone"));

				//添加user信息
				UserCache.getInstance().addUser(LoginActivity.this, userInfo);
				
				// The push alias is the same UserID, so push messages are tied to the account that
				// just logged in.
				JPushInterface.setAlias(LoginActivity.this, 
						parObj.getString("UserID"), null);
				
				// 跳转到主界面，
				Intent mainIntent = new Intent(LoginActivity.this,
						MainActivity.class);
				LoginActivity.this.startActivity(mainIntent);
				// Finishing after starting MainActivity removes the login screen from the back
				// stack, so Back from the main screen does not return here.
				LoginActivity.this.finish();
			} else {
				// 提示登录错误信息
				ToastUtil.TextToast(LoginActivity.this, vb.getMessage(), Toast.LENGTH_SHORT);
			}
		}
	}

	// 登录按钮
	class LoginOnClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			String name = LoginActivity.this.nameEt.getText().toString();
			String pwd = LoginActivity.this.pwdEt.getText().toString();

			// If either field is empty, nothing is sent and no message is shown.
			if (!StringUtil.isEmpty(name) && !StringUtil.isEmpty(pwd)) {
				Map<String, Object> mapParam = new HashMap<String, Object>();
				// Besides the credentials, the request carries fixed version, device type and
				// device number values.
				mapParam.put("Version", "1.3.4");
				mapParam.put("DeviceType", "Andriod");
				mapParam.put("DeviceNo", "1212121");
				mapParam.put("UserID", name);
				mapParam.put("Password", pwd);

				// 登录
				VolleyManage.getInstance().methodPost(LoginActivity.this,
						"登录中...", Constant.USER_LOGIN_URL, mapParam,
						new LoginVolleyReal());
			}
		}
	}

}
