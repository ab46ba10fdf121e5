/*
 * Shows one community post passed in as a Parcelable under the key "_commutiy", together with a
 * panel for writing a comment. Its view fields and click handlers are assigned by
 * CommunityDetailActivity_ViewBinding, so they are set when onCreate fills the views. The comment
 * panel opens and closes through toggleComment. Submitting first requires a signed-in user;
 * otherwise it sends the user to sign-in instead.
 */
package com.app.learning.english.community.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.app.learning.english.community.model.Community;
import app.ui.keyboard.SoftKeyboardResizer;
import com.app.learning.english.services.Navigator;
import com.app.learning.english.services.UserManager;
import com.app.learning.english.ui.LearnBaseActivity;
import com.english.bianeng.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.wg.common.support.KeyboardUtils;
import com.wg.common.util.StatusBarUtils;

public class CommunityDetailActivity extends LearnBaseActivity {

    View appBar;

    SimpleDraweeView image;

    TextView tvTitle;
    TextView tvName;
    TextView tvTime;
    TextView tvContent;

    View commentLayout;

    EditText etComment;

    /**
     * Keeps the panel and the soft keyboard in step. Showing the panel focuses the keyboard on
     * etComment, and hiding the panel closes the keyboard for the whole activity.
     */
    private void toggleComment(boolean comment) {
        commentLayout.setVisibility(comment ? View.VISIBLE : View.GONE);
        if (comment) {
            KeyboardUtils.showKeyboard(etComment);
        } else {
            KeyboardUtils.hideKeyboard(this);
        }
    }

    private String getCommentText() {
        return etComment == null ? null : etComment.getText().toString();
    }

    private void showCommunity() {
        // Guards calls made before a post has been read; the fields are then left as the layout
        // defines them.
        if (community == null) {
            return;
        }
        tvTitle.setText(community.getTitle());
        tvTime.setText(community.getTimer());
        // A post without a Friend shows a null image URI and a null name instead of crashing.
        image.setImageURI(community.getFriend() == null ? null : community.getFriend().getImage());
        tvName.setText(community.getFriend() == null ? null : community.getFriend().getName());
        // The four leading spaces indent the first line of the body text.
        tvContent.setText("    " + community.getContent());
    }

    void onClickBlank() {
        toggleComment(false);
    }

    void onClickTVComment() {
        toggleComment(true);
    }

    /**
     * A signed-out user is sent to sign-in with request code 1001 and the comment is left
     * untouched. Empty text does nothing. Otherwise a short toast confirms and the panel closes.
     */
    void onClickSubmit() {
        if (!UserManager.getInstance().isLoggedIn()) {
            Navigator.getInstance().openSignIn(this, 1001);
            return;
        }

        if (TextUtils.isEmpty(getCommentText())) {
            return;
        }
        Toast.makeText(CommunityDetailActivity.this, "发布完成~", Toast.LENGTH_SHORT).show();
        toggleComment(false);
    }

    void onClickBottom() {

    }
    @Override
    protected void setStatusBarHeight(int height) {
        // The cast requires appBar to sit inside a ConstraintLayout. Adding the status bar height
        // as a top margin keeps the bar below the system status bar.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) appBar.getLayoutParams();
        layoutParams.topMargin = height;
        appBar.setLayoutParams(layoutParams);
    }

    private Community community;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.getInstance().setStatusBarMode(this, true);
        SoftKeyboardResizer.attach(this);
        // The key must match, spelling included, the one used by CommunityFragment and
        // FriendActivity. If it is absent, the screen stays empty.
        community = getIntent().getParcelableExtra("_commutiy");
        if (community == null) {
            return;
        }
        showCommunity();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_community_detail;
    }
}
