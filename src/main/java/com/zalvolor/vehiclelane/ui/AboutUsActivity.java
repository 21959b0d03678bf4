/*
 * Shows the about page. onCreate sets up the layout and the WebView, then initData posts to the
 * about endpoint, and the callback decodes the Base64 Content field and renders it as HTML.
 */
package com.zalvolor.vehiclelane.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalvolor.platform.security.Base64Helper;
import com.zalvolor.vehiclelane.R;
import com.zalvolor.vehiclelane.common.client.VolleyBean;
import com.zalvolor.vehiclelane.common.client.VolleyInterface;
import com.zalvolor.vehiclelane.common.client.VolleyManage;
import com.zalvolor.vehiclelane.common.function.headtoptool.ReturnBackToolView;
import com.zalvolor.vehiclelane.config.Constant;

import java.util.HashMap;
import java.util.Map;

public class AboutUsActivity extends Activity {

	private WebView contentWv;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content view is set, so this stays ahead of
		// setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.about_us);
		ReturnBackToolView.showCommonBottomTool(this, this.getWindow().getDecorView());
		contentWv = (WebView) this.findViewById(R.id.about_us_content_wv);
		contentWv.getSettings().setDefaultTextEncodingName("UTF-8");
		this.initData();
	}
	
	private void initData() {
		Map<String, Object> mapParam = new HashMap<String, Object>();
		// Sends a single placeholder parameter; the request carries no real input.
		mapParam.put("nodata", "");
		VolleyManage.getInstance().methodPost(this, null, Constant.ABOUNT_OFFICE_URL, 
				mapParam, new AboutUsReal());
	}
	
	class AboutUsReal implements VolleyInterface {
		@Override
		public void gainData(VolleyBean volleyBean) {
			// A failed response leaves the WebView empty and shows no message.
			if (volleyBean.isSuccess()) {
				String content = volleyBean.getContent();
				JSONObject contentObj = JSON.parseObject(content);
				String aboutContent = contentObj.getString("Content");
				byte[] contentByte = Base64Helper.decode(aboutContent);
				// new String(bytes) decodes with the platform default charset, which on Android is
				// UTF-8.
				contentWv.loadDataWithBaseURL(null, new String(contentByte), "text/html", "UTF-8", null);
			}
		}
	}
}
