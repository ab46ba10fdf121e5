/*
 * Connects CommunityDetailActivity's fields to views in its layout and routes clicks on four views
 * to the activity's onClick methods. The superclass binding runs first, and then each view is
 * found by id.
 */
package com.app.learning.english.community.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.learning.english.ui.LearnBaseActivity_ViewBinding;
import com.english.bianeng.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class CommunityDetailActivity_ViewBinding extends LearnBaseActivity_ViewBinding {
  public CommunityDetailActivity_ViewBinding(CommunityDetailActivity target, View source) {
    super(target, source);
    View view;

    // findRequiredView throws, naming the field, if the id is missing from the layout. The
    // activity's fields are therefore never null once this constructor returns.
    target.appBar = Utils.findRequiredView(source, R.id.appBar, "field 'appBar'");
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'tvContent'", TextView.class);
    // The same view serves as the comment panel and as its own close target, so tapping the blank
    // area around the input hides the panel.
    view = Utils.findRequiredView(source, R.id.comment_layout, "field 'commentLayout' and method 'onClickBlank'");
    target.commentLayout = view;
    // DebouncingOnClickListener drops taps that come in before the previous one has been handled,
    // so a double tap runs the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBlank();
      }
    });
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_comment, "method 'onClickTVComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTVComment();
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClickSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSubmit();
      }
    });
    view = Utils.findRequiredView(source, R.id._bottom_layout, "method 'onClickBottom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBottom();
      }
    });
  }
}
