/*
 * Shows a toast with the given text and duration.
 */
package com.zalvolor.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

	/**
	 * 显示文字提示
	 */
	public static void TextToast(Context context, String text, int duration) {
		Toast.makeText(context, text, duration).show();
	}
}
