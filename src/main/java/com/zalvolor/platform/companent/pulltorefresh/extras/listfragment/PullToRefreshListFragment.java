/*
 * Plugs a plain pull-to-refresh list view into the shared list fragment base, which calls the
 * factory method below when it needs the view it will host.
 */
package com.zalvolor.platform.companent.pulltorefresh.extras.listfragment;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.zalvolor.platform.companent.pulltorefresh.PullToRefreshListView;

/**
 * Version of ListFragment that contains a PullToRefreshListView instead of a
 * ListView.
 *
 */
public class PullToRefreshListFragment extends
		PullToRefreshBaseListFragment<PullToRefreshListView> {

	@Override
	protected PullToRefreshListView onCreatePullToRefreshListView(
			LayoutInflater inflater, Bundle savedInstanceState) {
		return new PullToRefreshListView(getActivity());
	}

}
