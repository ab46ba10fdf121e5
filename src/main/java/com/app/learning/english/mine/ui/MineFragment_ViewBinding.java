/*
 * Binds MineFragment's avatar, list, name, profession and person layout views by id. Taps on the
 * user_info view are routed to onClickUser through a debouncing listener. unbind reverses this: it
 * nulls the five view fields, which is what makes refreshUserInfo's null check return early, and
 * it detaches the click listener.
 */
package com.app.learning.english.mine.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.english.bianeng.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.wg.common.widget.BaseRecyclerView;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;
  /**
   * The clicked view is kept so unbind can remove its listener. The view has no field in the
   * fragment.
   */
  private View userInfoView;

  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", BaseRecyclerView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.nickName, "field 'tvNickName'", TextView.class);
    target.tvProfession = Utils.findRequiredViewAsType(source, R.id.profession, "field 'tvProfession'", TextView.class);
    target.personLayout = Utils.findRequiredView(source, R.id.person_layout, "field 'personLayout'");

    userInfoView = Utils.findRequiredView(source, R.id.user_info, "method 'onClickUser'");
    // DebouncingOnClickListener ignores clicks that follow too quickly after one it has accepted,
    // so a double tap does not start sign-in twice.
    userInfoView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUser();
      }
    });
  }

  @Override
  public void unbind() {
    target.image = null;
    target.recyclerView = null;
    target.tvNickName = null;
    target.tvProfession = null;
    target.personLayout = null;
    // Clearing the listener drops the view's reference to this binding and, through it, to the
    // fragment.
    userInfoView.setOnClickListener(null);
  }
}
