/*
 * Declares no methods; it serves only as the parameter type of one MWebView setter.
 */
package com.app.learning.english.web.webview;

public interface WebViewOperator {
}
