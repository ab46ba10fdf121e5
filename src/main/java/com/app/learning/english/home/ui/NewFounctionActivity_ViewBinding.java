/*
 * Finds the app bar, the title view and the StatePageView by id and assigns them to
 * NewFounctionActivity's fields after the base binding runs. Each lookup is required, so a layout
 * lacking one of these ids throws during binding.
 */
package com.app.learning.english.home.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.app.learning.english.ui.LearnBaseActivity_ViewBinding;
import com.english.bianeng.R;
import com.wg.common.widget.StatePageView;

public class NewFounctionActivity_ViewBinding extends LearnBaseActivity_ViewBinding {
  public NewFounctionActivity_ViewBinding(NewFounctionActivity target, View source) {
    super(target, source);

    target.appBar = Utils.findRequiredView(source, R.id.appBar, "field 'appBar'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.statePageView = Utils.findRequiredViewAsType(source, R.id.state_page_view, "field 'statePageView'", StatePageView.class);
  }
}
