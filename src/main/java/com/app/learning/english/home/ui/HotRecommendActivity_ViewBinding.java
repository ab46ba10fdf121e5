/*
 * Finds the app bar, the BaseRecyclerView and the title view by id and assigns them to
 * HotRecommendActivity's fields after the base binding runs. Each lookup is required, so a layout
 * missing one of these ids throws during binding.
 */
package com.app.learning.english.home.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.app.learning.english.ui.LearnBaseActivity_ViewBinding;
import com.english.bianeng.R;
import com.wg.common.widget.BaseRecyclerView;

public class HotRecommendActivity_ViewBinding extends LearnBaseActivity_ViewBinding {
  public HotRecommendActivity_ViewBinding(HotRecommendActivity target, View source) {
    super(target, source);

    target.appBar = Utils.findRequiredView(source, R.id.appBar, "field 'appBar'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", BaseRecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
  }
}
