/*
 * Connects CommunityFragment's fields to views in its layout and sends taps on the message view to
 * onClickMessage. unbind reverses this, so the fragment's view fields are null afterwards, and
 * CommunityFragment checks banner for null for that reason.
 */
package com.app.learning.english.community.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.english.bianeng.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.wg.common.widget.BaseRecyclerView;
import com.youth.banner.Banner;

/**
 * Binds the community fragment's views. unbind() clears them and the message click.
 */
public class CommunityFragment_ViewBinding implements Unbinder {
  private CommunityFragment target;
  /**
   * Kept only so that unbind can detach the click listener it installed.
   */
  private View messageView;

  public CommunityFragment_ViewBinding(CommunityFragment target, View source) {
    this.target = target;
    View view;

    // Each lookup throws, naming the field, if the id is missing from the layout, so no field is
    // left null here.
    target.appBar = Utils.findRequiredView(source, R.id.appBar, "field 'appBar'");
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.topBackground = Utils.findRequiredViewAsType(source, R.id.top_background, "field 'topBackground'", SimpleDraweeView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", BaseRecyclerView.class);
    target.personRecyclerView = Utils.findRequiredViewAsType(source, R.id.person_recycler_view, "field 'personRecyclerView'", BaseRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.message, "method 'onClickMessage'");
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMessage();
      }
    });
  }

  @Override
  public void unbind() {
    target.appBar = null;
    target.banner = null;
    target.topBackground = null;
    target.recyclerView = null;
    target.personRecyclerView = null;
    // Clearing the listener releases the anonymous listener, which refers to target.
    messageView.setOnClickListener(null);
  }
}
