/*
 * Connects RegisterActivity's views and handlers. Each view is looked up by id, cast to the
 * field's type, and given a listener that calls the activity's package-private handler. The
 * account field gets a TextWatcher that forwards afterTextChanged to onAfterTextChanged. The two
 * look buttons, the clear button and the register button get debouncing click listeners. The
 * register button has no field; only its listener refers to it.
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

public class RegisterActivity_ViewBinding extends LearnBaseActivity_ViewBinding {
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    super(target, source);

    target.appBar = Utils.findRequiredView(source, R.id.appBar, "field 'appBar'");

    View view;
    // A single lookup serves both the field and its listener, and the error text names both in
    // case the id is missing.
    view = Utils.findRequiredView(source, R.id.et_account, "field 'etAccount' and method 'onAfterTextChanged'");
    target.etAccount = Utils.castView(view, R.id.et_account, "field 'etAccount'", EditText.class);
    // Only afterTextChanged is forwarded; the other two callbacks are left empty on purpose. The
    // watcher is stored in the textWatcher field.
    textWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
        target.onAfterTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
    };
    ((TextView) view).addTextChangedListener(textWatcher);

    target.etPWD = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPWD'", EditText.class);
    target.etSurePWD = Utils.findRequiredViewAsType(source, R.id.et_sure_pwd, "field 'etSurePWD'", EditText.class);
    target.tvLicense = Utils.findRequiredViewAsType(source, R.id.license, "field 'tvLicense'", TextView.class);
    target.cbLicense = Utils.findRequiredViewAsType(source, R.id.cb_license, "field 'cbLicense'", CheckBox.class);

    // Each look button is both stored in a field, so the activity can change its icon, and wired
    // to a click handler.
    view = Utils.findRequiredView(source, R.id.look_btn, "field 'lookBtn' and method 'onClickLookBtn'");
    target.lookBtn = Utils.castView(view, R.id.look_btn, "field 'lookBtn'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLookBtn();
      }
    });

    view = Utils.findRequiredView(source, R.id.look_sure_btn, "field 'lookSureBtn' and method 'onClickLookSureBtn'");
    target.lookSureBtn = Utils.castView(view, R.id.look_sure_btn, "field 'lookSureBtn'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLookSureBtn();
      }
    });

    view = Utils.findRequiredView(source, R.id.clear_btn, "field 'ivClearBtn' and method 'onClickClearBtn'");
    target.ivClearBtn = Utils.castView(view, R.id.clear_btn, "field 'ivClearBtn'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClearBtn();
      }
    });

    // The register button is looked up only to attach its listener.
    Utils.findRequiredView(source, R.id.register, "method 'onClickRegister'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRegister();
      }
    });
  }

  /**
   * Keeps the account field's watcher referenced by this binding.
   */
  private TextWatcher textWatcher;
}
