package com.app.learning.english.recent;

import android.view.View;

import butterknife.a.a_2;
import butterknife.a.b_2;
import com.app.learning.english.ui.LearnBaseActivity_ViewBinding;
import com.english.bianeng.R;
import com.wg.common.widget.BaseRecyclerView;
import com.wg.common.widget.StatePageView;

/**
 * Binds the screen's views by id and sends clicks on the clear button to onClickClear.
 */
public class HistoryActivity_ViewBinding extends LearnBaseActivity_ViewBinding {
    public HistoryActivity_ViewBinding(HistoryActivity target, View source) {
        super(target, source);
        // The target fields are not private, so this class in the same package can assign them.
        target.appBar = b_2.a(source, R.id.appBar, "field 'appBar'");
        target.recyclerView = b_2.b(source, R.id.recycler_view, "field 'recyclerView'", BaseRecyclerView.class);
        target.statePageView = b_2.b(source, R.id.state_page_view, "field 'statePageView'", StatePageView.class);
        b_2.a(source, R.id.clear_btn, "method 'onClickClear'").setOnClickListener(
                new a_2() {
                    @Override
                    public void a(View v) {
                        target.onClickClear();
                    }
                });
    }
}
