/*
 * Binds HistoryActivity's views by id and routes clicks on the clear button to onClickClear.
 */
package com.app.learning.english.recent;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.app.learning.english.ui.LearnBaseActivity_ViewBinding;
import com.english.bianeng.R;
import com.wg.common.widget.BaseRecyclerView;
import com.wg.common.widget.StatePageView;

public class HistoryActivity_ViewBinding extends LearnBaseActivity_ViewBinding {
    public HistoryActivity_ViewBinding(HistoryActivity target, View source) {
        super(target, source);
        // findRequiredView throws if the id is missing, so the source layout must contain all four
        // ids used here.
        target.appBar = Utils.findRequiredView(source, R.id.appBar, "field 'appBar'");
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", BaseRecyclerView.class);
        target.statePageView = Utils.findRequiredViewAsType(source, R.id.state_page_view, "field 'statePageView'", StatePageView.class);
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // clears only once.
        Utils.findRequiredView(source, R.id.clear_btn, "method 'onClickClear'").setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onClickClear();
                    }
                });
    }
}
