/*
 * Pull-to-refresh wrapper whose child is a new ExpandableListView. Only the Context constructor
 * exists, so it is built in code. The layout attributes parameter is not applied to the list.
 */
package com.zalvolor.platform.companent.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * 可拉动刷新的ExpandableListView
 */
public class PullToRefreshExpandableListView extends PullToRefreshBase<ExpandableListView> {

	public PullToRefreshExpandableListView(Context context) {
		super(context);
	}

	@Override
	protected ExpandableListView createRefreshableView(Context context, AttributeSet attrs) {
		ExpandableListView listView = new ExpandableListView(context);
		// ListFragment按android.R.id.list查找列表
		listView.setId(android.R.id.list);
		return listView;
	}
}
