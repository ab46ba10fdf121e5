/*
 * Category tab of the home screen. When it is shown, it asks the filter presenter for the category
 * list if none is held yet, and then shows that list both as tabs tied to a view pager and as a
 * three-column grid. Tapping a grid item opens CategoryDetailActivity for that category, and the
 * search bar opens the search screen. The presenter is created in initPresenter and the adapters
 * in onViewCreated. Because showFilters and onVisibilityChanged use them, both setup methods must
 * run before either callback.
 */
package com.app.learning.english.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.learning.english.home.widget.CategoryTabLayout;
import com.app.learning.english.model.FilterItem;
import com.app.learning.english.model.Language;
import com.app.learning.english.search.ui.SearchHomeActivity;
import com.app.learning.english.ui.BaseViewFragment;
import com.app.learning.english.widget.LearnViewPager;
import com.english.bianeng.R;
import com.wg.common.ErrorInfo;
import com.wg.common.util.StatusBarUtils;
import com.wg.common.widget.BaseRecyclerView;
import com.wg.common.widget.GridItemDecoration;
import com.wg.common.widget.StatePageView;

import app.home.adapter.FilterAdapter;
import app.mvp.contract.FilterView;
import app.mvp.presenter.FilterPresenter;

import java.util.ArrayList;
import java.util.List;

public class CategoryFragment extends BaseViewFragment implements FilterView {

	@BindView(R.id.category_tab_layout)
	CategoryTabLayout categoryTabLayout;
	@BindView(R.id.view_pager)
	LearnViewPager viewPager;
	@BindView(R.id.state_page_view)
	StatePageView statePageView;
	@BindView(R.id.appBar)
	View appBar;
	@BindView(R.id.recycler_view)
	BaseRecyclerView recyclerView;

	private FilterPresenter presenter;

	private CategoryPagerAdapter pagerAdapter;

	private FilterAdapter categoryAdapter;

	public static CategoryFragment newInstance() {
		return new CategoryFragment();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_category_layout;
	}

	/**
	 * Errors are ignored and the state page is left as it is. On success, the state page is
	 * hidden, the tabs are rebuilt with the first one selected, and the grid gets the same list.
	 */
	@Override
	public void showFilters(List<FilterItem> filters, ErrorInfo error) {
		if (error != null) {
			return;
		}

		statePageView.hide();
		categoryTabLayout.setCategories(filters);
		categoryTabLayout.selectTab(0);
		categoryAdapter.setItems(filters);
	}

	@Override
	public void showLanguages(List<Language> items, ErrorInfo error) {

	}

	@Override
	protected void onViewCreated(View contentView) {
		super.onViewCreated(contentView);

		pagerAdapter = new CategoryPagerAdapter(getChildFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		categoryTabLayout.setupWithViewPager(viewPager);

		// The span count of 3 here must match the one given to GridItemDecoration below, which
		// spaces items by the qb_px_10 dimension.
		recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
		categoryAdapter = new FilterAdapter(new FilterAdapter.OnFilterClickListener() {
			@Override
			public void onItemClick(FilterItem item) {
				CategoryDetailActivity.start(CategoryFragment.this.getActivity(), item);
			}
		});
		recyclerView.setAdapter(categoryAdapter);
		recyclerView.addItemDecoration(new GridItemDecoration(3,
			getResources().getDimensionPixelSize(R.dimen.qb_px_10), false));
	}

	@Override
	public void initPresenter(Bundle savedInstanceState) {
		super.initPresenter(savedInstanceState);

		presenter = new FilterPresenter();
		addPresenter(presenter);
	}

	/**
	 * Offsets the app bar by the status bar height. The cast requires the app bar's parent to be a
	 * LinearLayout.
	 */
	@Override
	protected void onStatusBarHeight(int statusBarHeight) {
		super.onStatusBarHeight(statusBarHeight);
		LinearLayout.LayoutParams params =
			(LinearLayout.LayoutParams)appBar.getLayoutParams();
		params.topMargin = statusBarHeight;
		appBar.setLayoutParams(params);
	}

	@Override
	protected void onVisibilityChanged(boolean on) {
		super.onVisibilityChanged(on);
		// Each time the tab becomes visible, the status bar mode is set again, because
		// HomeActivity and the home page also set it. Filters are fetched only when the presenter
		// holds none, so switching back to this tab does not reload them.
		if (on) {
			StatusBarUtils.getInstance().setStatusBarMode(getActivity(), false);
			if (!presenter.hasFilters()) {
				presenter.loadFilters();
			}
		}
	}

	@OnClick(R.id.search_bar)
	void onClickSearch() {
		Intent intent = new Intent(getActivity(), SearchHomeActivity.class);
		startActivity(intent);
	}

	@Override
	public void showLoading() {
		statePageView.setState(StatePageView.ViewState.Loading);
	}

	/**
	 * Pager adapter backed by its own fragment list; both the page count and each page come
	 * straight from that list.
	 */
	private class CategoryPagerAdapter extends FragmentPagerAdapter {
		private List<Fragment> fragments = new ArrayList<>();

		public CategoryPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int i) {
			return fragments.get(i);
		}


		@Override
		public int getCount() {
			return fragments.size();
		}
	}
}
