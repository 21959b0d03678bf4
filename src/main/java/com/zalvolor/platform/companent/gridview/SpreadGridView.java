/*
 * Makes a GridView grow to the full height of all its rows when placed inside a ScrollView, by
 * giving the grid a very large AT_MOST height instead of the height its parent passes.
 */
package com.zalvolor.platform.companent.gridview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 展开全部行的网格，用于ScrollView中
 */
public class SpreadGridView extends GridView {

	public SpreadGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Shifting right by 2 keeps the size within the bits a MeasureSpec reserves for size, so
		// the mode bits stay intact.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
