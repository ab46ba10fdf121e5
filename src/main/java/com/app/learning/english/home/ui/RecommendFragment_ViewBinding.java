/*
 * Binds RecommendFragment's recycler view by id when constructed, throwing if the id is missing.
 * It keeps the target so unbind can clear that same field later.
 */
package com.app.learning.english.home.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.english.bianeng.R;
import com.wg.common.widget.BaseRecyclerView;

public class RecommendFragment_ViewBinding implements Unbinder {
  private RecommendFragment target;

  public RecommendFragment_ViewBinding(RecommendFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", BaseRecyclerView.class);
  }

  @Override
  public void unbind() {
    // Nulling the field drops the fragment's reference to the view once binding ends.
    target.recyclerView = null;
  }
}
