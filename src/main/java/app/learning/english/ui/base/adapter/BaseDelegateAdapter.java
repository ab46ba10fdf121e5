/*
 * Base for a vlayout section. The library asks onCreateLayoutHelper for the section's layout, and
 * that call is passed straight to the abstract createLayoutHelper that subclasses implement.
 */
package app.learning.english.ui.base.adapter;

import android.support.v7.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;

/**
 * One section of a DelegateAdapter list: its rows are laid out by the helper createLayoutHelper
 * returns.
 */
public abstract class BaseDelegateAdapter extends com.alibaba.android.vlayout.DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    public abstract LayoutHelper createLayoutHelper();

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return createLayoutHelper();
    }
}
