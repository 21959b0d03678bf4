/*
 * Acts as the launch screen. With a network connection, it asks the version endpoint for the
 * latest release and shows the update dialog if that release is newer. With no connection, a
 * failed request or no newer version, it goes straight on. The next screen is the main activity
 * when a user id is cached and the login screen otherwise, and the welcome activity finishes once
 * it starts either one.
 */
package com.zalvolor.vehiclelane;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalvolor.utils.EquipmentUtil;
import com.zalvolor.utils.NetWorkUtil;
import com.zalvolor.utils.StringUtil;
import com.zalvolor.vehiclelane.common.client.VolleyBean;
import com.zalvolor.vehiclelane.common.client.VolleyInterface;
import com.zalvolor.vehiclelane.common.client.VolleyManage;
import com.zalvolor.vehiclelane.config.Constant;
import com.zalvolor.vehiclelane.db.bean.UserInfo;
import com.zalvolor.vehiclelane.db.cache.UserCache;
import com.zalvolor.vehiclelane.ui.login.LoginActivity;

import java.util.HashMap;
import java.util.Map;

public class WelcomeActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// 无标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome);

		if (NetWorkUtil.isNetworkConnected(this)) {
			// The version request sends no parameters; its answer arrives in UpdateVolleyReal.
			Map<String, Object> param = new HashMap<>();
			// 版本更新
			VolleyManage.getInstance().methodPost(this, null,
					Constant.VERSION_URL, param,
					new UpdateVolleyReal());
		} else {
			startFirstIntent();
		}
	}

	/**
	 * 开始进入第一个Activity
	 */
	private void startFirstIntent() {
		UserInfo userInfo = UserCache.getInstance().getUser(WelcomeActivity.this);
		if(StringUtil.isNotEmpty(userInfo.getUserId())){
			Intent mainIntent = new Intent(WelcomeActivity.this, MainActivity.class);
			startActivity(mainIntent);
			finish();
		}else{
			Intent mainIntent = new Intent(WelcomeActivity.this, LoginActivity.class);
			startActivity(mainIntent);
			finish();
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
	}

	class UpdateVolleyReal implements VolleyInterface {

		@Override
		public void gainData(VolleyBean bean) {
			if (bean.isSuccess()) {
				// 定义解析后的Json数据
				JSONObject parObj = JSON.parseObject(bean.getContent());
				String description = parObj.getString("description");
				String newVersion = parObj.getString("version");
				// The server's version field must be a whole-number version code. For example, an
				// installed code of 5 with a server value "6" shows the dialog, while "5" moves on
				// to the next screen.
				int newVersionCode = Integer.parseInt(newVersion);
				// 如果当前的版本号不小于最新的版本号则不进行升级
				if (EquipmentUtil.getVersionCode(WelcomeActivity.this) < newVersionCode) {
					String apkUrl = parObj.getString("url");
					// The dialog is built with forceUpdate false, so its cancel button stays
					// visible. This activity is not finished here; the dialog itself opens the
					// next screen on cancel.
					UpdateVersionDialog versionDialog = new UpdateVersionDialog(
							WelcomeActivity.this, false, description, apkUrl);
					versionDialog.show();
				} else
					startFirstIntent();
			} else
				startFirstIntent();
		}
	}
}
