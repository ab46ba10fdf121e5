/*
 * Builds the profile tab: a header with avatar, nickname and profession, and a menu list backed by
 * MineMenuAdapter. refreshUserInfo redraws the header from UserManager's login state and then
 * refreshes the menu. It runs on resume, whenever the tab becomes visible, after sign-out, and
 * when a sign-in started with request code 1001 returns RESULT_OK. Menu taps reach onMenuClick,
 * which routes each MineMenuItem to Navigator, UserManager or the market intent. Header taps reach
 * onClickUser through MineFragment_ViewBinding.
 */
package com.app.learning.english.mine.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import app.ui.collect.MineMenuAdapter;
import app.mine.data.MineMenuItem;

import com.app.learning.english.services.Navigator;
import com.app.learning.english.services.UserManager;
import com.app.learning.english.ui.BaseViewFragment;
import com.english.bianeng.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.wg.common.util.StatusBarUtils;
import com.wg.common.widget.BaseRecyclerView;

public class MineFragment extends BaseViewFragment
  implements MineMenuAdapter.MenuClickListener {

  SimpleDraweeView image;
  TextView tvNickName;
  TextView tvProfession;
  View personLayout;
  BaseRecyclerView recyclerView;

  private MineMenuAdapter adapter;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_mine_layout;
  }

  private void refreshUserInfo() {
    // Returns early while the views are unbound, either before binding or after unbind has set
    // them to null, because visibility and result callbacks can arrive at those times.
    if (tvNickName == null)
      return;

    // When logged in, the header shows the current user's name, profession and head image in the
    // darker gray #333333 and makes personLayout visible.
    if (UserManager.getInstance().isLoggedIn()){
      tvNickName.setText(UserManager.getInstance().getCurrentUser().name);
      tvProfession.setText(UserManager.getInstance().getCurrentUser().profession);
      tvNickName.setTextColor(Color.parseColor("#333333"));
      tvProfession.setTextColor(Color.parseColor("#333333"));
      image.setImageURI(UserManager.getInstance().getCurrentUser().headImage);
      personLayout.setVisibility(View.VISIBLE);
    }else{
      // When logged out, placeholder texts in the lighter gray #999999 replace the user data and
      // personLayout is hidden.
      tvNickName.setText("登录");
      tvProfession.setText("尚未登录");
      personLayout.setVisibility(View.GONE);
      tvNickName.setTextColor(Color.parseColor("#999999"));
      tvProfession.setTextColor(Color.parseColor("#999999"));
      Uri uri = Uri.parse("res:///" + R.mipmap.default_avatar);
      image.setImageURI(uri);
    }

    // The menu list is redrawn together with the header.
    adapter.refresh();
  }

  public static MineFragment newInstance() {
    return new MineFragment();
  }

  // Opens this app's page in the app market
  private void openAppMarket() {
    // Uses the app's own package name, so the store page shown is always this app's.
    String url = "market://details?id=" + getContext().getPackageName();
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setData(Uri.parse(url));
    try {
      startActivity(intent);
    } catch (ActivityNotFoundException e) {
      // If no app handles the market scheme, the exception is only printed and the tap has no
      // visible effect.
      e.printStackTrace();
    }
  }

  @Override
  public void onResume() {
    super.onResume();

    refreshUserInfo();
  }

  @Override
  public void onMenuClick(MineMenuItem item) {
    // A null item is ignored instead of reaching the switch.
    if (null == item)
      return;

    switch (item) {
      case Collect:
        // Uses the same request code that onActivityResult checks before refreshing.
        Navigator.getInstance().openCollectOrSignIn(getActivity(), 1001);
        break;
      case SignOut:
        UserManager.getInstance().logout();
        // No activity result comes back after a logout, so the header is redrawn right away.
        refreshUserInfo();
        break;
      case UserProtocol:
        Navigator.getInstance().openUserProtocol(getActivity());
        break;
      case PrivacyProtocol:
        Navigator.getInstance().openPrivacyProtocol(getActivity());
        break;
      case AppVersion:
        openAppMarket();
        break;
    }
  }

  @Override
  protected void onViewCreated(View view) {
    super.onViewCreated(view);

    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

    adapter = new MineMenuAdapter(this);
    recyclerView.setAdapter(adapter);
  }

  @Override
  protected void onVisibilityChanged(boolean visible) {
    super.onVisibilityChanged(visible);

    if (visible) {
      // Passes false here, as SignInActivity does, while CollectActivity passes true.
      StatusBarUtils.getInstance().setStatusBarMode(getActivity(), false);

      refreshUserInfo();
    }
  }

  void onClickUser() {
    // A logged-in user's header tap does nothing. Otherwise sign-in opens with request code 1001,
    // so a successful return refreshes the header.
    if (UserManager.getInstance().isLoggedIn())
      return;

    Navigator.getInstance().openSignIn(getActivity(), 1001);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    getActivity();
    // SignInActivity sets RESULT_OK only after a successful login. A cancelled sign-in therefore
    // leaves the header unchanged here.
    if (resultCode != Activity.RESULT_OK)
      return;

    if (requestCode == 1001)
      refreshUserInfo();
  }
}
