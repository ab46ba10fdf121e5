/*
 * Runs the registration form: account, password and confirmation fields with show/hide toggles, a
 * clear button for the account, and an agreement checkbox whose text links to the two agreement
 * pages. RegisterActivity_ViewBinding wires the views and handlers. onClickRegister checks the
 * account, the password, the confirmation, whether the two match, and the checkbox, in that order,
 * and stops at the first failure. Only then does it call UserManager.register. A positive result
 * code shows a toast and closes the screen. Otherwise the returned message is shown and the form
 * stays open.
 */
package com.app.learning.english.mine.ui;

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

public class RegisterActivity extends LearnBaseActivity {

  View appBar;
  EditText etAccount;
  EditText etPWD;
  EditText etSurePWD;
  ImageView lookBtn;
  ImageView lookSureBtn;
  ImageView ivClearBtn;

  TextView tvLicense;
  CheckBox cbLicense;

  /**
   * Tracks whether each password field is currently shown as plain text. Each look button flips
   * only its own flag.
   */
  private boolean passwordVisible = false;
  private boolean confirmPasswordVisible = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setupLicenseText();

  }

  // Underlines both agreement titles and makes them open the matching page
  private void setupLicenseText() {

    // The prefix is 5 characters (four plus a space), so 5 to 11 covers the 6-character first
    // title. The total length is 5+6+1+6 = 18, so length()-6 gives 12 to 18 for the second title.
    // Any change to the text means these offsets must be recalculated.
    SpannableString spannableString = new SpannableString("我已同意 " + "《用户协议》" + "和" + "《隐私协议》");
    UnderlineSpan service = new UnderlineSpan();
    spannableString.setSpan(service, 5, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    UnderlineSpan policy = new UnderlineSpan();
    spannableString.setSpan(policy, spannableString.length() - 6, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    ClickableSpan uerReadClickableSpan = new ClickableSpan() {
      @Override
      public void onClick(View widget) {
        Navigator.getInstance().openUserProtocol(RegisterActivity.this);
      }
    };

    ClickableSpan privacyPolicyClickableSpan = new ClickableSpan(){
      @Override
      public void onClick(View widget) {
        Navigator.getInstance().openPrivacyProtocol(RegisterActivity.this);
      }
    };
    // The click targets cover exactly the same ranges as the underlines.
    spannableString.setSpan(uerReadClickableSpan, 5, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    spannableString.setSpan(privacyPolicyClickableSpan, spannableString.length() - 6, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#B9BABD"));
    // Covers the whole sentence, titles included, with the same gray.
    spannableString.setSpan(colorSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    // A transparent highlight keeps a tapped title from leaving a colored background.
    // LinkMovementMethod is what lets the ClickableSpans receive taps at all.
    tvLicense.setHighlightColor(Color.TRANSPARENT);
    tvLicense.setText(spannableString);
    tvLicense.setMovementMethod(LinkMovementMethod.getInstance());
  }

  private void onRegisterSuccess() {
    Toast.makeText(this, "注册成功~", Toast.LENGTH_SHORT).show();
    // Closes without setting a result. SignInActivity opens this screen with plain startActivity,
    // so it expects none.
    finish();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_register;
  }

  @Override
  protected void setStatusBarHeight(int statusHeight) {
    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) appBar.getLayoutParams();
    params.topMargin = statusHeight;

    // Applies the changed params so the new top margin takes effect.
    appBar.setLayoutParams(params);
  }

  /**
   * Runs after each edit of the account field, so the clear button is visible only while the field
   * has text.
   */
  void onAfterTextChanged(Editable editable) {
    String text = editable.toString();
    ivClearBtn.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
  }

  void onClickClearBtn() {
    // Emptying the field fires the text watcher, which then hides the clear button.
    etAccount.setText(null);
  }

  void onClickLookBtn() {
    // Tapping while the field is empty changes neither the flag nor the icon.
    if (TextUtils.isEmpty(etPWD.getText().toString())) {
      return;
    }

    passwordVisible = !passwordVisible;
    if (passwordVisible) {
      // HideReturnsTransformationMethod shows the characters as typed, unmasked.
      etPWD.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
      lookBtn.setImageResource(R.mipmap.login_account_open);
    } else {
      etPWD.setTransformationMethod(new MaskedPasswordTransformation());
      lookBtn.setImageResource(R.mipmap.login_account_close);
    }

    // Moves the cursor back to the end of the text after the display switch.
    etPWD.setSelection(etPWD.getText().toString().length());
  }

  void onClickLookSureBtn() {
    // Same toggle as onClickLookBtn, applied to the confirmation field with its own flag and icon.
    if (TextUtils.isEmpty(etSurePWD.getText().toString())) {
      return;
    }

    confirmPasswordVisible = !confirmPasswordVisible;
    if (confirmPasswordVisible) {
      etSurePWD.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
      lookSureBtn.setImageResource(R.mipmap.login_account_open);
    } else {
      etSurePWD.setTransformationMethod(new MaskedPasswordTransformation());
      lookSureBtn.setImageResource(R.mipmap.login_account_close);
    }

    etSurePWD.setSelection(etSurePWD.getText().toString().length());
  }

  void onClickRegister() {
    String phoneNumber = etAccount.getText().toString();
    // An empty account returns with no message.
    if (TextUtils.isEmpty(phoneNumber)) {
      return;
    }

    String pwd = etPWD.getText().toString();
    if (TextUtils.isEmpty(pwd)) {
      Toast.makeText(this, "密码不能为空，请输入~", Toast.LENGTH_SHORT).show();
      // Clears focus from the other fields and opens the keyboard on the password field so the
      // user can fill it in directly.
      etAccount.clearFocus();
      etSurePWD.clearFocus();
      KeyboardUtils.showKeyboard(etPWD);
      return;
    }

    String sure_pwd = etSurePWD.getText().toString();
    if (TextUtils.isEmpty(sure_pwd)) {
      Toast.makeText(this, "确认密码不能未空，请输入~", Toast.LENGTH_SHORT).show();
      etAccount.clearFocus();
      etPWD.clearFocus();
      KeyboardUtils.showKeyboard(etSurePWD);
      return;
    }

    // An exact, case- and space-sensitive comparison, so "abc " and "abc" count as a mismatch.
    if (!pwd.equals(sure_pwd)) {
      Toast.makeText(this, "确认密码输入有误，请重新输入~", Toast.LENGTH_SHORT).show();
      etAccount.clearFocus();
      etPWD.clearFocus();
      KeyboardUtils.showKeyboard(etSurePWD);
      return;
    }

    // The agreement is checked only after every field passes.
    if (!cbLicense.isChecked()) {
      Toast.makeText(this, "请先阅读并同意《用户协议》和《隐私协议》~", Toast.LENGTH_SHORT).show();
      return;
    }

    // Only the account and password are sent. The confirmation is used only for the local match
    // check.
    UserManager.getInstance().register(phoneNumber, pwd, new UserManager.ResultCallback() {
      @Override
      public void onResult(int code, String msg) {
        // Zero or negative means failure and msg is shown. Only a positive code counts as
        // success.
        if (code <= 0) {
          Toast.makeText(RegisterActivity.this, msg, Toast.LENGTH_SHORT).show();
          return;
        }

        onRegisterSuccess();
      }
    });

  }
}
