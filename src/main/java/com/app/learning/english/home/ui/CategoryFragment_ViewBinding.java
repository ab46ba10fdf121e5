/*
 * Wires CategoryFragment's views and its search-bar tap, and undoes both in unbind. The
 * constructor fills each bound field with ButterKnife's required-view lookups, which throw when an
 * id is missing or has the wrong type. It also attaches a debouncing listener that forwards taps
 * to onClickSearch. The search bar view is kept so that unbind can detach that listener after
 * nulling the fields.
 */
package com.app.learning.english.home.ui;

import android.support.annotation.CallSuper;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.learning.english.home.widget.CategoryTabLayout;
import com.app.learning.english.widget.LearnViewPager;
import com.english.bianeng.R;
import com.wg.common.widget.BaseRecyclerView;
import com.wg.common.widget.StatePageView;

public class CategoryFragment_ViewBinding implements Unbinder {
	private CategoryFragment target;
	private View searchView;

	public CategoryFragment_ViewBinding(CategoryFragment target, View source) {
		this.target = target;
		target.categoryTabLayout = Utils.findRequiredViewAsType(source, R.id.category_tab_layout, "field 'categoryTabLayout'", CategoryTabLayout.class);
		target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", LearnViewPager.class);
		target.statePageView = Utils.findRequiredViewAsType(source, R.id.state_page_view, "field 'statePageView'", StatePageView.class);
		target.appBar = Utils.findRequiredView(source, R.id.appBar, "field 'appBar'");
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", BaseRecyclerView.class);
		View view;
		view = Utils.findRequiredView(source, R.id.search_bar, "method 'onClickSearch'");
		searchView = view;
		// DebouncingOnClickListener drops a tap that arrives right after one it has just handled,
		// so a quick double tap starts the search screen once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickSearch();
			}
		});
	}

	/**
	 * After this runs, the fragment's view fields are null, so fragment code that touches them,
	 * such as showFilters or onStatusBarHeight, would fail if called afterwards.
	 */
	@Override
	@CallSuper
	public void unbind() {
		target.categoryTabLayout = null;
		target.viewPager = null;
		target.statePageView = null;
		target.appBar = null;
		target.recyclerView = null;
		searchView.setOnClickListener(null);
	}
}
