/*
 * A fragment holding a bound recycler view whose Language item click handler does nothing. Calling
 * getLayoutId throws AbstractMethodError.
 */
package com.app.learning.english.home.ui;

import com.app.learning.english.model.Language;
import com.app.learning.english.ui.BaseViewFragment;
import app.ui.base.BaseSelectAdapter;
import com.wg.common.widget.BaseRecyclerView;

public class RecommendFragment extends BaseViewFragment
        implements  BaseSelectAdapter.ItemClickListener{

    BaseRecyclerView recyclerView;


    protected int getLayoutId() {
        throw new AbstractMethodError();
    }

    @Override
    public void onItemClick(Language language) {
    }

}
