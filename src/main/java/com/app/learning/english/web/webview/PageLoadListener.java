/*
 * Receives page-load events from MWebView and decides which clicked URLs it handles itself instead
 * of letting them load.
 */
package com.app.learning.english.web.webview;

import android.graphics.Bitmap;

public interface PageLoadListener {
    /**
     * 在页面url加载完毕之前
     */
    boolean shouldOverrideUrl(String url);

    void reportPageFinished(String url);

    void reportPageStarted(String url, Bitmap favicon);

    void reportPageError();
}
