/*
 * Shows the user's WeChat or Alipay payment QR code, chosen by the "qrcode" intent extra, which
 * also sets the screen title. onCreate picks the endpoint, posts the cached user's ID to it, and
 * the response callback reads the image URL from the returned JSON and loads it into the image
 * view through the shared ImageLoader.
 */
package com.zalvolor.vehiclelane.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalvolor.vehiclelane.R;
import com.zalvolor.vehiclelane.common.client.VolleyBean;
import com.zalvolor.vehiclelane.common.client.VolleyInterface;
import com.zalvolor.vehiclelane.common.client.VolleyManage;
import com.zalvolor.vehiclelane.common.function.headtoptool.ReturnBackToolView;
import com.zalvolor.vehiclelane.config.Constant;
import com.zalvolor.vehiclelane.db.bean.UserInfo;
import com.zalvolor.vehiclelane.db.cache.UserCache;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码
 * 
 * @ClassName: QRCodeActivity
 * 
 */
public class QRCodeActivity extends Activity {

	ImageView qrCodeIv;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qr_code);
		// 控件事件实例
		ReturnBackToolView.showCommonBottomTool(this, getWindow().getDecorView());
		TextView topTitle = (TextView) findViewById(R.id.common_top_title_tv);
		// 获取页面数据
		String qrcode = getIntent().getStringExtra("qrcode");
		UserInfo userInfo = UserCache.getInstance().getUser(this);
		// 初使化操作的操作
		String serverName = Constant.WEIXIN_CODE_URL;
		if ("weixin".equals(qrcode)) {
			topTitle.setText("我的微信二维码");
			serverName = Constant.WEIXIN_CODE_URL;
		}
		if ("zhifubao".equals(qrcode)) {
			topTitle.setText("我的支付宝二维码");
			serverName = Constant.ZHIFUBO_CODE_URL;
		}
		// 控件实例
		qrCodeIv = (ImageView) findViewById(R.id.qr_code_iv);
		// 网络数据的加载
		 Map<String, Object> map = new HashMap<String, Object>();
		 // Only the user ID is sent; the server picks the code from the endpoint alone.
		 map.put("UserID", userInfo.getUserId());
		 VolleyManage.getInstance().methodPost(this, "加载中", serverName, map, new
		 QrCodeVolleyReal());
	}

	class QrCodeVolleyReal implements VolleyInterface {

		@Override
		public void gainData(VolleyBean bean) {
			// A failed response is ignored, leaving the image empty with no message.
			if (bean.isSuccess()) {
				// The response content is parsed as JSON, and its "Url" field gives the image
				// address.
				JSONObject parObj = JSON.parseObject(bean.getContent());
				ImageLoader.getInstance().displayImage(parObj.getString("Url"), qrCodeIv);
			}
		}

	}

}
