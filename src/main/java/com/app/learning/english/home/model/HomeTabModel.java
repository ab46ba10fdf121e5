/*
 * Supplies the four bottom tabs of the home screen and counts app launches in a PrefsStore.
 * getTabs builds Tab entries once and caches them in the tabs field; each entry holds a title, an
 * icon selector resource and a fragment instance. recordLaunch reads and rewrites a counter in
 * HomePrefs, a PrefsStore subclass that only supplies its store name.
 */
package com.app.learning.english.home.model;

import com.app.learning.english.community.ui.CommunityFragment;
import com.app.learning.english.home.ui.CategoryFragment;
import com.app.learning.english.home.ui.HomeFragment;
import com.app.learning.english.mine.ui.MineFragment;
import com.app.learning.english.ui.BaseViewFragment;
import com.english.bianeng.R;
import com.wg.common.support.PrefsStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Content: Tab的模型
 */
public class HomeTabModel {

    /**
     * Lazily created and returned directly, so changes a caller makes to the list show up in later
     * getTabs calls.
     */
    private List<Tab> tabs;

    private HomePrefs prefs = new HomePrefs();

    /**
     * The first call fills the list with the fragments in the order home, category, community,
     * mine; later calls return the same list and fragments.
     */
    public List<Tab> getTabs() {
        if (tabs == null) {
            tabs = new ArrayList<>();
        }
        // The list is refilled only when it is empty, so if a caller clears it, the next call
        // creates new fragment instances.
        if (tabs.isEmpty()) {
            tabs.add(new Tab(
                    "首页", R.drawable.tab_home_selector, HomeFragment.newInstance()
            ));
            tabs.add(new Tab(
                    "分类", R.drawable.tab_category_selector, CategoryFragment.newInstance()
            ));
            tabs.add(new Tab(
                    "社区", R.drawable.tab_community_selector, CommunityFragment.newInstance()
            ));
            tabs.add(new Tab(
                    "我", R.drawable.tab_mine_selector, MineFragment.newInstance()
            ));
        }
        return tabs;
    }

    public void recordLaunch() {
        // Worked values: a missing count stores 1, 42 stores 43, and anything of 100 or more is
        // clamped to 100 and then incremented, so the stored count tops out at 101.
        Integer value = prefs.getInt("_app_count");
        if (value == null) {
            value = 0;
        } else {
            if (value >= 100) {
                value = 100;
            }
        }
        prefs.put("_app_count", value + 1);
    }

    //******************************** Preference ****************************************

    private class HomePrefs extends PrefsStore { // 首页的数据存取

        @Override
        protected String getStoreName() {
            // The launch count is read from and written to the store with this name.
            return "_en_learning_home";
        }

    }

    /**
     * Plain holder whose public fields are set only by the constructor here.
     */
    public static class Tab {

        public String title;
        public int iconRes;
        public BaseViewFragment fragment;

        public Tab(String title, int iconRes, BaseViewFragment fragment) {
            this.title = title;
            this.iconRes = iconRes;
            this.fragment = fragment;
        }

    }

}
