/*
 * Non-cancelable-by-outside-touch dialog that plays a spinning animation next to a caller-supplied
 * message. The text is stored in the constructor and applied in onCreate once the layout exists.
 */
package com.zalvolor.vehiclelane;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 加载中对话框
 */
public class LoadingDialog extends Dialog {

	private String text;

	public LoadingDialog(Context context, String text) {
		super(context, R.style.progress_dialog);
		this.text = text;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window feature must be requested before any content is set, so this comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.project_loading_dialog);
		// A tap outside the dialog does not dismiss it; the back key is not affected by this call.
		setCanceledOnTouchOutside(false);
		ImageView loadingIv = (ImageView) findViewById(R.id.loading_iv);
		loadingIv.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.progress));
		TextView loadingTv = (TextView) findViewById(R.id.loading_tv);
		loadingTv.setText(text);
	}
}
