/*
 * Non-cancelable dialog that shows the agreement sentence with its two bracketed titles turned
 * into clickable spans. Tapping a title passes its asset url to the listener; agree only closes
 * the dialog, and cancel closes it and then calls onCancel. Call setListener before showing the
 * dialog; with no listener, the links and cancel only close the dialog or do nothing.
 */
package com.app.learning.english.home.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.app.learning.english.services.Navigator;
import com.english.bianeng.R;

/**
 * Asks to agree to the user and privacy agreements. Agree closes it; cancel and the agreement
 * links go to the listener.
 */
public class PrivacyAgreementDialog extends Dialog {
    private AgreementListener listener;

    public PrivacyAgreementDialog(Context context) {
        super(context);
    }

    public void setListener(AgreementListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy_agreement_layout);
        // Back and outside taps do not close the dialog, so only the two buttons can end it.
        setCancelable(false);

        String text = "请阅读并同意《用户协议》和《隐私协议》后开始使用。";
        SpannableString spannable = new SpannableString(text);
        // 请阅读并同意 is six characters, so the first title starts at 6 and its span covers 6 to 12. 和
        // sits at 12, so the second title covers 13 to 19.
        setLink(spannable, text.indexOf("《用户协议》"), Navigator.USER_PROTOCOL_URL);
        setLink(spannable, text.indexOf("《隐私协议》"), Navigator.PRIVACY_PROTOCOL_URL);
        TextView message = findViewById(R.id.content);
        message.setText(spannable);
        // ClickableSpan receives taps only when the TextView has LinkMovementMethod.
        message.setMovementMethod(LinkMovementMethod.getInstance());

        findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Agreeing does not notify the listener.
                dismiss();
            }
        });
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }

    private void setLink(SpannableString spannable, int start, final String url) {
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (listener != null) {
                    listener.onLinkClick(url);
                }
            }
        }, start, start + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public interface AgreementListener {
        void onCancel();

        void onLinkClick(String url);
    }
}
