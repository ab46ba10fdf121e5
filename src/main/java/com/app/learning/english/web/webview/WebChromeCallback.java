/*
 * Receives load progress and console messages relayed by MWebView's chrome client.
 */
package com.app.learning.english.web.webview;

public interface WebChromeCallback {
    void reportProgress(int progress);

    void reportConsole(ConsoleLogMessage message);
}
