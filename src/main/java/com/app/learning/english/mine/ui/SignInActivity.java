/*
 * Runs the sign-in form: account and password fields, a password show/hide toggle, an account
 * clear button, an agreement checkbox with linked agreement titles, and a way to open
 * RegisterActivity. onClickSigin checks the account, the password and the checkbox in that order,
 * then calls UserManager.login. A positive result code ends the screen with RESULT_OK, which
 * MineFragment checks for request code 1001 before refreshing its header. Any other code shows the
 * returned message and keeps the form open.
 */
package com.app.learning.english.mine.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.widget.MaskedPasswordTransformation;

import com.app.learning.english.services.Navigator;
import com.app.learning.english.services.UserManager;
import com.app.learning.english.ui.LearnBaseActivity;
import com.english.bianeng.R;
import com.wg.common.support.KeyboardUtils;
import com.wg.common.util.StatusBarUtils;

public class SignInActivity extends LearnBaseActivity {

  View appBar;
  EditText etAccount;
  EditText etPWD;
  ImageView lookBtn;
  ImageView ivClearBtn;

  TextView tvLicense;
  CheckBox cbLicense;

  /**
   * True while the password is shown as plain text. Only onClickLookBtn flips it.
   */
  private boolean passwordVisible = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Passes false, as MineFragment does.
    StatusBarUtils.getInstance().setStatusBarMode(this, false);

    setupLicenseText();
  }

  // Underlines both agreement titles and makes them open the matching page
  private void setupLicenseText() {

    // This is the same text as in RegisterActivity, so the offsets are the same: 5 to 11 for the
    // first title and 12 to 18 for the second, in an 18-character string.
    SpannableString spannableString = new SpannableString("我已同意 " + "《用户协议》" + "和" + "《隐私协议》");
    UnderlineSpan service = new UnderlineSpan();
    spannableString.setSpan(service, 5, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    UnderlineSpan policy = new UnderlineSpan();
    spannableString.setSpan(policy, spannableString.length() - 6, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    ClickableSpan uerReadClickableSpan = new ClickableSpan() {
      @Override
      public void onClick(View widget) {
        Navigator.getInstance().openUserProtocol(SignInActivity.this);
      }
    };

    ClickableSpan privacyPolicyClickableSpan = new ClickableSpan(){
      @Override
      public void onClick(View widget) {
        Navigator.getInstance().openPrivacyProtocol(SignInActivity.this);
      }
    };
    spannableString.setSpan(uerReadClickableSpan, 5, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    // The click targets cover the same ranges as the underlines.
    spannableString.setSpan(privacyPolicyClickableSpan, spannableString.length() - 6, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#B9BABD"));
    // Covers the whole sentence, titles included, with the same gray.
    spannableString.setSpan(colorSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    // Keeps a tapped title from showing a highlight. LinkMovementMethod lets the ClickableSpans
    // receive taps.
    tvLicense.setHighlightColor(Color.TRANSPARENT);
    tvLicense.setText(spannableString);
    tvLicense.setMovementMethod(LinkMovementMethod.getInstance());
  }

  private void finishWithResult() {
    // The result has to be set before finish for the caller to receive it. Leaving any other way,
    // such as pressing back, delivers a cancelled result.
    setResult(Activity.RESULT_OK);
    finish();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_sign_in;
  }

  @Override
  protected void setStatusBarHeight(int statusHeight) {
    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) appBar.getLayoutParams();
    params.topMargin = statusHeight;

    // Applies the changed params so the new top margin takes effect.
    appBar.setLayoutParams(params);
  }

  void onAfterTextChanged(Editable editable) {
    String text = editable.toString();
    // The clear button is visible only while the account field has text.
    ivClearBtn.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
  }

  void onClickClearBtn() {
    // Emptying the field triggers onAfterTextChanged, which hides the clear button.
    etAccount.setText(null);
  }

  void onClickLookBtn() {
    // Tapping while the password is empty changes neither the flag nor the icon.
    if (TextUtils.isEmpty(etPWD.getText().toString())) {
      return;
    }

    passwordVisible = !passwordVisible;
    if (passwordVisible) {
      etPWD.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
      lookBtn.setImageResource(R.mipmap.login_account_open);
    } else {
      etPWD.setTransformationMethod(new MaskedPasswordTransformation());
      lookBtn.setImageResource(R.mipmap.login_account_close);
    }

    // Moves the cursor back to the end of the text after the display switch.
    etPWD.setSelection(etPWD.getText().toString().length());
  }

  void onClickRegister() {
    // Opened without a request code. A successful registration only closes RegisterActivity and
    // returns to this form, with no automatic sign-in.
    Intent registerIntent = new Intent(this, RegisterActivity.class);
    startActivity(registerIntent);

  }

  void onClickSigin() {
    String phoneNumber = etAccount.getText().toString();
    // An empty account returns with no message.
    if (TextUtils.isEmpty(phoneNumber)) {
      return;
    }

    String pwd = etPWD.getText().toString();
    if (TextUtils.isEmpty(pwd)) {
      Toast.makeText(this, "请输入密码~", Toast.LENGTH_SHORT).show();
      // Takes focus off the account field and opens the keyboard on the password field.
      etAccount.clearFocus();
      KeyboardUtils.showKeyboard(etPWD);
      return;
    }

    // The agreement is checked only after both fields are filled.
    if (!cbLicense.isChecked()) {
      Toast.makeText(this, "请先阅读并同意《用户协议》和《隐私协议》~", Toast.LENGTH_SHORT).show();
      return;
    }

    UserManager.getInstance().login(phoneNumber, pwd, new UserManager.ResultCallback() {
      @Override
      public void onResult(int code, String msg) {
        // Zero or negative means failure and msg is shown. A positive code finishes with a
        // result.
        if (code <= 0) {
          Toast.makeText(SignInActivity.this, msg, Toast.LENGTH_SHORT).show();
          return;
        }
        finishWithResult();
      }
    });

  }
}
