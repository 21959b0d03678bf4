/*
 * Keeps ListFragment's default layout and list handling but swaps its list for a pull-to-refresh
 * widget built by the subclass. It lets the superclass inflate its layout, finds the list by
 * android.R.id.list, and inserts the new widget at the same child index with the same layout
 * params. ListFragment looks up its list after onCreateView returns, so the wrapper's inner list
 * should carry that id.
 */
package com.zalvolor.platform.companent.pulltorefresh.extras.listfragment;

import android.app.ListFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvolor.platform.companent.pulltorefresh.PullToRefreshBase;

/**
 * ListFragment：其列表换为子类创建的可拉动刷新视图中的列表
 */
public abstract class PullToRefreshBaseListFragment<T extends PullToRefreshBase<? extends android.widget.AbsListView>>
		extends ListFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View layout = super.onCreateView(inflater, container, savedInstanceState);
		// 用可拉动刷新视图替换原有列表
		View listView = layout.findViewById(android.R.id.list);
		// This assumes the default layout contains a list with a parent; a missing list would
		// throw here.
		ViewGroup parent = (ViewGroup) listView.getParent();
		int index = parent.indexOfChild(listView);
		parent.removeViewAt(index);
		// Reusing the removed view's index and layout params gives the new widget the old list's
		// position and size.
		parent.addView(onCreatePullToRefreshListView(inflater, savedInstanceState), index, listView.getLayoutParams());
		return layout;
	}

	/**
	 * 创建可拉动刷新的列表视图
	 */
	protected abstract T onCreatePullToRefreshListView(LayoutInflater inflater, Bundle savedInstanceState);
}
