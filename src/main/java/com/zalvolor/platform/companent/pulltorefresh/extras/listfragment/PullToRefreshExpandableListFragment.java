/*
 * Supplies the list view for the shared pull-to-refresh list fragment base: when the base class
 * asks for it, this subclass builds an expandable pull-to-refresh list bound to the hosting
 * activity.
 */
package com.zalvolor.platform.companent.pulltorefresh.extras.listfragment;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.zalvolor.platform.companent.pulltorefresh.PullToRefreshExpandableListView;

/**
 * Version of ListFragment that contains a PullToRefreshExpandableListView
 * instead of an ExpandableListView.
 * 
 * 一个可以拉动刷新的fragment
 */
public class PullToRefreshExpandableListFragment extends
		PullToRefreshBaseListFragment<PullToRefreshExpandableListView> {

	@Override
	protected PullToRefreshExpandableListView onCreatePullToRefreshListView(
			LayoutInflater inflater, Bundle savedInstanceState) {
		return new PullToRefreshExpandableListView(getActivity());
	}

}
