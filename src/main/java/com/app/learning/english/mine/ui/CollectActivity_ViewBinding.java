/*
 * Looks up CollectActivity's three views by id in the source view and assigns them to its fields,
 * after the base binding's own lookups. Each lookup is required, so a missing id or a view of the
 * wrong type fails here rather than at first use.
 */
package com.app.learning.english.mine.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.app.learning.english.ui.LearnBaseActivity_ViewBinding;
import com.english.bianeng.R;
import com.wg.common.widget.StatePageView;

public class CollectActivity_ViewBinding extends LearnBaseActivity_ViewBinding {
  public CollectActivity_ViewBinding(CollectActivity target, View source) {
    super(target, source);

    target.appBar = Utils.findRequiredView(source, R.id.appBar, "field 'appBar'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.statePageView = Utils.findRequiredViewAsType(source, R.id.state_page_view, "field 'statePageView'", StatePageView.class);
  }
}
