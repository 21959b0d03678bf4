/*
 * Fragment for the no-payment option; onCreateView returns null, so it supplies no view and
 * displays nothing.
 */
package com.zalvolor.vehiclelane.ui.payment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * @description 免付款
 * 
 */
public class FragmentNoPayment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return null;
	}

}
