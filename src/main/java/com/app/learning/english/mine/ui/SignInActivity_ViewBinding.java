/*
 * Binds the sign-in screen's views from the given root view into the activity's fields and
 * forwards user input to the activity's handler methods. The base-class binding runs first, then
 * each view is looked up by id. Text edits in the account field go to onAfterTextChanged. Taps on
 * the clear, look, register and sign-in views go to their matching onClick methods.
 */
package com.app.learning.english.mine.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.learning.english.ui.LearnBaseActivity_ViewBinding;
import com.english.bianeng.R;

/**
 * Extends the base binding, so views shared with the base activity are bound by the superclass
 * constructor before anything here.
 */
public class SignInActivity_ViewBinding extends LearnBaseActivity_ViewBinding {
  /**
   * Holds the watcher added to the account field, so that instance stays reachable from this
   * binding after the constructor returns.
   */
  private TextWatcher textWatcher;

  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    super(target, source);

    // Each required lookup fails with an error built from its description string when the id is
    // absent from source, so the layout must contain every id used here.
    target.appBar = Utils.findRequiredView(source, R.id.appBar, "field 'appBar'");
    View view;
    view = Utils.findRequiredView(source, R.id.et_account, "field 'etAccount' and method 'onAfterTextChanged'");
    target.etAccount = Utils.castView(view, R.id.et_account, "field 'etAccount'", EditText.class);
    // Only afterTextChanged forwards anything; the other two callbacks are empty, so the activity
    // is called once per edit with the full current text.
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onAfterTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(textWatcher);
    target.etPWD = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPWD'", EditText.class);
    target.tvLicense = Utils.findRequiredViewAsType(source, R.id.license, "field 'tvLicense'", TextView.class);
    target.cbLicense = Utils.findRequiredViewAsType(source, R.id.cb_license, "field 'cbLicense'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.clear_btn, "field 'ivClearBtn' and method 'onClickClearBtn'");
    target.ivClearBtn = Utils.castView(view, R.id.clear_btn, "field 'ivClearBtn'", ImageView.class);
    // The debouncing listener drops a second click that arrives before the first is handled, so a
    // quick double tap calls onClickClearBtn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickClearBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.look_btn, "field 'lookBtn' and method 'onClickLookBtn'");
    target.lookBtn = Utils.castView(view, R.id.look_btn, "field 'lookBtn'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLookBtn();
      }
    });
    // The register and sign-in views are only wired to handlers; no activity field stores them.
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onClickRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.signin, "method 'onClickSigin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSigin();
      }
    });
  }
}
