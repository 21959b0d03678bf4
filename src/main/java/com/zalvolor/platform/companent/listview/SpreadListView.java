/*
 * Makes a ListView measure every row and take its full height inside a ScrollView, by replacing
 * the parent's height spec with a very large AT_MOST bound.
 */
package com.zalvolor.platform.companent.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 展开全部行的列表，用于ScrollView中
 */
public class SpreadListView extends ListView {

	public SpreadListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The size is shifted right by 2 so it fits in the MeasureSpec size bits and does not
		// corrupt the mode bits.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
