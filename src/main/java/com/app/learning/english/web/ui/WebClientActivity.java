/*
 * Web page screen set up by three extras. EXTRA_URL is loaded into the MWebView, EXTRA_SHOW_TITLE
 * shows or hides the app bar, and EXTRA_TITLE sets its text. With no title given, the page's own
 * title is shown after each page finishes loading.
 */
package com.app.learning.english.web.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.learning.english.ui.LearnBaseActivity;
import com.app.learning.english.web.webview.MWebView;
import com.app.learning.english.web.webview.PageLoadListener;
import com.english.bianeng.R;

/**
 * Shows the web page of EXTRA_URL under a title bar; back goes back in the page first.
 */
public class WebClientActivity extends LearnBaseActivity {
    public static final String EXTRA_URL = "_open_url";
    public static final String EXTRA_TITLE = "_title";
    public static final String EXTRA_SHOW_TITLE = "_show_title";

    private MWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing EXTRA_SHOW_TITLE defaults to true, so the bar shows.
        findViewById(R.id.appBar).setVisibility(getIntent().getBooleanExtra(EXTRA_SHOW_TITLE, true) ? View.VISIBLE : View.GONE);
        final TextView titleView = findViewById(R.id.title);
        // title is final so the listener can test it; a null value here lets page titles replace
        // the text.
        final String title = getIntent().getStringExtra(EXTRA_TITLE);
        titleView.setText(title);
        webView = findViewById(R.id.web_view);
        webView.setGwdWebViewClient(new PageLoadListener() {
            @Override
            public boolean shouldOverrideUrl(String url) {
                return false;
            }

            @Override
            public void reportPageFinished(String url) {
                // This runs for every finished page, so navigating inside the page updates the
                // title too.
                if (title == null) {
                    titleView.setText(webView.getTitle());
                }
            }

            @Override
            public void reportPageStarted(String url, Bitmap favicon) {
            }

            @Override
            public void reportPageError() {
            }
        });
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed, which closes the screen, runs only when goBackIfPossible returns
        // true.
        if (webView.goBackIfPossible()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void setStatusBarHeight(int height) {
        View appBar = findViewById(R.id.appBar);
        // The cast relies on the app bar's parent giving it margin layout params.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) appBar.getLayoutParams();
        params.topMargin = height;
        appBar.setLayoutParams(params);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_client;
    }
}
