/*
 * Pull-to-refresh wrapper around a plain ListView, constructible in code or from XML. The inner
 * list carries the framework list id, so ListFragment-based screens can use it.
 */
package com.zalvolor.platform.companent.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 可拉动刷新的ListView
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context) {
		super(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView listView = new ListView(context);
		// ListFragment按android.R.id.list查找列表
		listView.setId(android.R.id.list);
		return listView;
	}

	/**
	 * The wrapper is a LinearLayout and has no adapter of its own, so the adapter is set on the
	 * inner list.
	 */
	public void setAdapter(ListAdapter adapter) {
		getRefreshableView().setAdapter(adapter);
	}
}
