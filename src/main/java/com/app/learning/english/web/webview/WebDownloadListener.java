/*
 * Receives download requests that MWebView's client forwards with their original arguments.
 */
package com.app.learning.english.web.webview;

public interface WebDownloadListener {
    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength);
}
