/*
 * Fills HomeActivity's view pager and tab layout after the base activity binding. It uses
 * ButterKnife's required-view lookups, which throw if either id is missing or has the wrong type.
 */
package com.app.learning.english.home.ui;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.internal.Utils;

import com.app.learning.english.ui.LearnBaseActivity_ViewBinding;
import com.app.learning.english.widget.LearnViewPager;
import com.english.bianeng.R;

public class HomeActivity_ViewBinding extends LearnBaseActivity_ViewBinding {
	public HomeActivity_ViewBinding(HomeActivity target, View source) {
		super(target, source);

		target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", LearnViewPager.class);
		target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
	}
}
