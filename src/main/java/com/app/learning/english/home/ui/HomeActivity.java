/*
 * Hosts the main tabs. HomeTabModel supplies each tab's fragment, icon and title; the pager
 * adapter reads the fragments from it, and setupTabs gives each tab a custom icon-and-text view.
 * On creation the activity also shows the privacy agreement dialog. Cancelling that dialog
 * finishes the activity, and its links open in the web view. Back presses and activity results go
 * first to the page currently shown.
 */
package com.app.learning.english.home.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.app.learning.english.home.model.HomeTabModel;
import com.app.learning.english.home.widget.PrivacyAgreementDialog;
import com.app.learning.english.services.Navigator;
import com.app.learning.english.ui.LearnBaseActivity;
import com.app.learning.english.widget.LearnViewPager;
import com.english.bianeng.R;
import com.wg.common.BasePage;
import com.wg.common.util.StatusBarUtils;

public class HomeActivity extends LearnBaseActivity implements PrivacyAgreementDialog.AgreementListener {

	private HomeTabModel homeData;

	private long lastBackPressTime;

	@BindView(R.id.view_pager)
	LearnViewPager viewPager;

	private HomePagerAdapter pagerAdapter;

	private PrivacyAgreementDialog privacyDialog;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_home;
	}

	@BindView(R.id.tabs)
	TabLayout tabLayout;

	/**
	 * Must run after the pager adapter is set. setupWithViewPager creates one tab per page, and
	 * the loop then replaces each tab's view by index.
	 */
	private void setupTabs() {
		tabLayout.setupWithViewPager(viewPager);
		for (int i = 0, size = tabLayout.getTabCount(); i < size; i++) {
			TabLayout.Tab tab = tabLayout.getTabAt(i);
			if (tab != null) {
				tab.setCustomView(createTabView(this, i));
			}
		}
	}

	@Override
	public void onCancel() {
		finish();
	}

	@Override
	public void onLinkClick(String url) {
		Navigator.getInstance().openWebUrl(this, url);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (getCurrentFragment() != null) {
			getCurrentFragment().onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onBackPressed() {
		// The current page may consume the back press. Otherwise, a press more than 2000 ms after
		// the last one shows a hint toast and records the time, while a second press within 2000
		// ms exits. For example, with the last press at 10000, a press at 11500 (1500 later)
		// exits, and a press at 12500 (2500 later) only shows the toast again.
		if (getCurrentFragment() != null && getCurrentFragment().handleBackPressed()) {
			return;
		}

		long now = System.currentTimeMillis();
		if (now - lastBackPressTime > 2000) {
			Toast.makeText(this, "再按一次返回键退出~", Toast.LENGTH_SHORT).show();
			lastBackPressTime = now;
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		privacyDialog = new PrivacyAgreementDialog(this);
		privacyDialog.setListener(this);
		privacyDialog.show();

		homeData = new HomeTabModel();
		pagerAdapter = new HomePagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		// Setting the offscreen limit to the page count keeps every tab's fragment alive while the
		// user switches tabs.
		viewPager.setOffscreenPageLimit(pagerAdapter.getCount());

		StatusBarUtils.getInstance().setStatusBarMode(this, true);

		setupTabs();
		homeData.recordLaunch();
	}

	@Override
	protected void onDestroy() {
		if (privacyDialog != null && privacyDialog.isShowing()) {
			privacyDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	protected BasePage getCurrentFragment() {
		// These guards cover calls that arrive before onCreate has bound the pager and built the
		// adapter.
		if (viewPager == null) {
			return null;
		}
		if (pagerAdapter == null) {
			return null;
		}
		return pagerAdapter.getItem(viewPager.getCurrentItem());
	}

	private class HomePagerAdapter extends FragmentPagerAdapter {
		public HomePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return homeData == null ? 0 : homeData.getTabs().size();
		}

		@Override
		public BasePage getItem(int position) {
			return homeData == null ? null : homeData.getTabs().get(position).fragment;
		}
	}

	/**
	 * Only the first tab is marked selected up front, so it starts highlighted. pos indexes
	 * homeData's tabs, which also set the page count, so it stays in range.
	 */
	private View createTabView(Context context, int pos) {
		View view = LayoutInflater.from(context).inflate(R.layout.tab_home_layout, null);
		ImageView imageView = view.findViewById(R.id.image);
		TextView title = view.findViewById(R.id.title);
		title.setTextColor(createTabTextColor(context));

		if (pos == 0) {
			view.setSelected(true);
		}

		HomeTabModel.Tab tab = homeData.getTabs().get(pos);
		imageView.setImageResource(tab.iconRes);
		title.setText(tab.title);


		return view;
	}

	/**
	 * ColorStateList entries are matched in order, and the empty state set matches any state, so
	 * the selected color must come first. On API 23 and above the selected color is colorAccent;
	 * below that it is colorPrimary. Unselected tabs always get the fixed gray.
	 */
	private ColorStateList createTabTextColor(Context context) {

		int selectColor;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			selectColor = context.getResources().getColor(R.color.colorAccent, null);
		} else {
			selectColor = context.getResources().getColor(R.color.colorPrimary);
		}
		int[] colors = new int[]{selectColor, Color.parseColor("#999A9D")};
		int[][] states = new int[2][];
		states[0] = new int[]{android.R.attr.state_selected};
		states[1] = new int[]{};
		return new ColorStateList(states, colors);
	}

	@Override
	protected void setStatusBarHeight(int statusBarHeight) {

	}
}
