/*
 * Plain ListView subclass with only the XML inflation constructor, so it is used from layouts.
 */
package com.zalvolor.platform.companent.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 圆角列表
 */
public class CornerListView extends ListView {

	public CornerListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
