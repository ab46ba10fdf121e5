/*
 * Fills HomeFragment's app bar and recycler view, and routes taps on the search bar and the recent
 * button to onClickSearch and onClickRecent. The tap listeners are debouncing, so they ignore a
 * tap that arrives right after one just handled. Lookups throw if an id is missing or has the
 * wrong type. Both tappable views are kept so unbind can detach their listeners after nulling the
 * fragment's fields.
 */
package com.app.learning.english.home.ui;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.english.bianeng.R;

public class HomeFragment_ViewBinding implements Unbinder {
	private HomeFragment target;
	private View searchView;
	private View recentView;

	public HomeFragment_ViewBinding(HomeFragment target, View source) {
		this.target = target;
		target.appBar = Utils.findRequiredView(source, R.id.appBar, "field 'appBar'");
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
		View view;
		view = Utils.findRequiredView(source, R.id.search_bar, "method 'onClickSearch'");
		searchView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickSearch();
			}
		});
		view = Utils.findRequiredView(source, R.id.recent, "method 'onClickRecent'");
		recentView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickRecent();
			}
		});
	}

	/**
	 * Once this runs, appBar and mRecyclerView are null, so onStatusBarHeight in the fragment
	 * would fail if it ran afterwards.
	 */
	@Override
	@CallSuper
	public void unbind() {
		target.appBar = null;
		target.mRecyclerView = null;
		searchView.setOnClickListener(null);
		recentView.setOnClickListener(null);
	}
}
