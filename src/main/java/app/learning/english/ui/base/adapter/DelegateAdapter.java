/*
 * Thin subclass of vlayout's DelegateAdapter that only passes the layout manager to the library.
 * Sections are added and kept in order by the inherited addAdapter methods.
 */
package app.learning.english.ui.base.adapter;

import com.alibaba.android.vlayout.VirtualLayoutManager;

/**
 * Outer adapter of a VirtualLayoutManager list. It shows the sections (BaseDelegateAdapter) given
 * to addAdapter one after another, in the order they were added.
 */
public class DelegateAdapter extends com.alibaba.android.vlayout.DelegateAdapter {

    public DelegateAdapter(VirtualLayoutManager layoutManager) {
        super(layoutManager);
    }
}
