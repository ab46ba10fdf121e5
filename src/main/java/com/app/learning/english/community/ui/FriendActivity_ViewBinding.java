/*
 * Connects FriendActivity's list and app bar to their views after the superclass binding runs, and
 * throws if either id is missing from the layout.
 */
package com.app.learning.english.community.ui;

import android.view.View;

import butterknife.internal.Utils;

import com.app.learning.english.ui.LearnBaseActivity_ViewBinding;
import com.english.bianeng.R;
import com.wg.common.widget.BaseRecyclerView;

public class FriendActivity_ViewBinding extends LearnBaseActivity_ViewBinding {
  public FriendActivity_ViewBinding(FriendActivity target, View source) {
    super(target, source);

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", BaseRecyclerView.class);
    target.appBar = Utils.findRequiredView(source, R.id.appBar, "field 'appBar'");
  }
}
