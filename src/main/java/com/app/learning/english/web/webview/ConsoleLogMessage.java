/*
 * Wraps a WebView console message in a concrete type that MWebView passes to WebChromeCallback
 * listeners.
 */
package com.app.learning.english.web.webview;

import android.webkit.ConsoleMessage;

public class ConsoleLogMessage extends ConsoleMessage {
    public ConsoleLogMessage(String message, String sourceId, int lineNumber, MessageLevel msgLevel) {
        super(message, sourceId, lineNumber, msgLevel);
    }
}
