/*
 * Pull-to-refresh wrapper around a GridView that can be inflated from XML. setAdapter forwards to
 * the inner grid.
 */
package com.zalvolor.platform.companent.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * 可拉动刷新的GridView
 */
public class PullToRefreshGridView extends PullToRefreshBase<GridView> {

	public PullToRefreshGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected GridView createRefreshableView(Context context, AttributeSet attrs) {
		GridView gridView = new GridView(context);
		// The column count is fixed here; XML attributes given to the wrapper do not reach the new
		// grid.
		gridView.setNumColumns(3);
		return gridView;
	}

	public void setAdapter(ListAdapter adapter) {
		getRefreshableView().setAdapter(adapter);
	}
}
