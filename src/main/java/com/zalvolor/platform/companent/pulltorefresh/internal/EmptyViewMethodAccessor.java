package com.zalvolor.platform.companent.pulltorefresh.internal;

import android.view.View;

/**
 * This interface is purely so that we can expose setEmptyViewInternal() method
 * for both AdapterView and ExpandableListView, as they both include an exact
 * copy of setEmptyView().
 * 
 * This interface 主要是公开setEmptyViewInternal()方法的
 * AdapterView和ExpandableListView，因为他们都包含一个要做出的改变setemptyview（）的副本。
 */
public interface EmptyViewMethodAccessor {

	/**
	 * Sets the Empty View to be used by the Adapter View.
	 * 
	 * We need it handle it ourselves so that we can Pull-to-Refresh from the
	 * empty view.
	 * 
	 * @param emptyView - Empty View to be used
	 */
	public void setEmptyViewInternal(View emptyView);
	
	/**
	 * Calls PullToRefreshBase's setEmptyView() method so that Empty Views
	 * can be wrapped in our own addition addition Views.
	 * 
	 * Please make sure to remove the Empty View before returning from this method.
	 * 
	 * 调用PullToRefreshBase的setemptyview（）方法，以便把空视图封装到视图中。
	 * 
	 * @param emptyView - Empty View to be used
	 */
	void setEmptyView(View emptyView);
	
}
