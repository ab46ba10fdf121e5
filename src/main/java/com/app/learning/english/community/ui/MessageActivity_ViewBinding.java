/*
 * Binds MessageActivity's views from the inflated layout after the base binding runs, storing the
 * app bar and the state page view on the activity, so a missing id fails at bind time.
 */
package com.app.learning.english.community.ui;

import android.view.View;

import butterknife.internal.Utils;

import com.app.learning.english.ui.LearnBaseActivity_ViewBinding;
import com.english.bianeng.R;
import com.wg.common.widget.StatePageView;

public class MessageActivity_ViewBinding extends LearnBaseActivity_ViewBinding {
  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    super(target, source);

    target.appBar = Utils.findRequiredView(source, R.id.appBar, "field 'appBar'");
    target.statePageView = Utils.findRequiredViewAsType(source, R.id.state_page_view, "field 'statePageView'", StatePageView.class);
  }
}
