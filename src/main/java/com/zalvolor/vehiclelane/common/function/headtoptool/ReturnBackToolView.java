/*
 * Wires the back icon found inside the given view so that a click finishes the given activity. The
 * activity reference is held by the listener for as long as the icon exists.
 */
package com.zalvolor.vehiclelane.common.function.headtoptool;

import android.app.Activity;
import android.view.View;

import com.zalvolor.vehiclelane.R;

/**
 * 通用头部工具：返回键关闭当前界面
 */
public class ReturnBackToolView {

	public static void showCommonBottomTool(Activity activity, View view) {
		View returnBackIv = view.findViewById(R.id.common_top_return_back_iv);
		returnBackIv.setOnClickListener(new ReturnBackOnClickListener(activity));
	}

	// 返回事件
	static class ReturnBackOnClickListener implements View.OnClickListener {
		Activity activity;

		ReturnBackOnClickListener(Activity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.finish();
		}
	}
}
