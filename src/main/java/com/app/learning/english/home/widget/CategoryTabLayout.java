/*
 * TabLayout that rebuilds its tabs from a FilterItem list and selects a tab by index, ignoring
 * indexes that have no tab.
 */
package com.app.learning.english.home.widget;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

import com.app.learning.english.model.FilterItem;

import java.util.List;

/**
 * Tab strip of the category tab: one tab per category, titled with the category's name.
 */
public class CategoryTabLayout extends TabLayout {

    public CategoryTabLayout(Context context) {
        super(context);
    }

    public CategoryTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces the tabs with one per category, in list order. Null clears them.
     */
    public void setCategories(List<FilterItem> categories) {
        // Removing the old tabs first keeps a second call from adding duplicates.
        removeAllTabs();
        if (categories == null) {
            return;
        }
        for (FilterItem category : categories) {
            // Passing false leaves each added tab unselected, so this method selects no tab; call
            // selectTab afterwards to pick one.
            addTab(newTab().setText(category.name), false);
        }
    }

    /**
     * Selects the tab at index; an index with no tab does nothing.
     */
    public void selectTab(int index) {
        // getTabAt returns null for an index out of range, for example 5 when there are three
        // tabs.
        Tab tab = getTabAt(index);
        if (tab != null) {
            tab.select();
        }
    }
}
