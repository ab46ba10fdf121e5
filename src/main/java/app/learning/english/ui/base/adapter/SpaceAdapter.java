/*
 * Single-row vlayout section that inflates nothing. It makes one blank View as wide as the parent
 * and as tall as the given pixel height.
 */
package app.learning.english.ui.base.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

/**
 * Section of one empty row of the given height in pixels, a gap between two other sections.
 */
public class SpaceAdapter extends BaseDelegateAdapter {

    private final int height;

    public SpaceAdapter(int height) {
        this.height = height;
    }

    @Override
    public LayoutHelper createLayoutHelper() {
        // A single-item helper fits the one row that getItemCount reports.
        return new SingleLayoutHelper();
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View space = new View(parent.getContext());
        space.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        // RecyclerView.ViewHolder is abstract, which is why an empty anonymous subclass wraps the
        // blank view.
        return new RecyclerView.ViewHolder(space) {};
    }

    /**
     * The blank view shows no data, so binding does nothing.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }
}
