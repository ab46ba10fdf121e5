/*
 * Sets up a WebView for script-driven pages and relays its events to three optional listeners that
 * are set after construction. Page-load events and URL decisions go to a PageLoadListener,
 * progress and console output go to a WebChromeCallback, and download requests go to a
 * WebDownloadListener. Every constructor ends in the three-argument one, which applies the
 * settings and installs one chrome client and one GwdWebViewClient. The listener fields are read
 * at each event, so a listener set later takes effect from the next event, and a listener left
 * null means that event goes unreported.
 */
package com.app.learning.english.web.webview;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.webkit.ConsoleMessage;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.wg.common.support.ContextHolder;

import java.lang.ref.WeakReference;

public  class MWebView extends WebView {

    private String gwdLabel;

    private String getGwdLabel() {
        if (gwdLabel == null) {
            try {
                int versionCode = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionCode;
                String versionName = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return gwdLabel;
    }


    public MWebView(Context context) {
        this(context, null);
    }

    public MWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * GwdWebViewClient reads this on each download event; passing null stops the forwarding.
     */
    public void setGWDDownloadListener(WebDownloadListener l) {
        downloadListener = l;
    }

    private WebDownloadListener downloadListener;

    public void setIgwdWebViewOperat(WebViewOperator operator) {

    }

    /**
     * Receives progress and console callbacks from the chrome client installed in initSettings;
     * null turns them off.
     */
    public void setGWDWebChromeClient(WebChromeCallback l) {
        this.chromeCallback = l;
    }

    /**
     * GwdWebViewClient consults this for URL decisions and for page start, finish and error
     * reports. Setting it changes how clicked URLs are handled, as shouldOverrideUrlLoading shows.
     */
    public void setGwdWebViewClient(PageLoadListener l) {
        this.pageListener = l;
    }

    private PageLoadListener pageListener;

    private WebChromeCallback chromeCallback;

    /**
     * Steps back one history entry when there is one and then returns false. It returns true only
     * when there was no entry to go back to, leaving back handling to the caller.
     */
    public boolean goBackIfPossible() {
        if (canGoBack()) {
            goBack();
            return false;
        } else {
            return true;
        }
    }

    /**
     * ContextHolder.init runs before initSettings, with the context given to this view.
     */
    public MWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ContextHolder.init(context);
        initSettings();
    }

    /**
     * Enables JavaScript, DOM storage, app cache, database and geolocation, and keeps the default
     * cache mode. It fits pages to the screen width with a wide viewport, overview mode and
     * single-column layout. It then installs the chrome client and one GwdWebViewClient instance
     * that serves as both page client and download listener.
     */
    private void initSettings() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        getSettings().setCacheMode((android.webkit.WebSettings.LOAD_DEFAULT));
        getSettings().setAppCacheEnabled(true);
        getSettings().setDatabaseEnabled(true);
        getSettings().setGeolocationEnabled(true);
        String userAgent = getSettings().getUserAgentString();
        try {
            int versionCode = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionCode;
            String versionName = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        getSettings().setUseWideViewPort(true);
        //设置默认为屏幕宽度适应
        getSettings().setLoadWithOverviewMode(true);
        getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // A copy is built from the fields of the incoming message so the listener gets a
                // ConsoleLogMessage. The super result is still returned, so the default console
                // handling does not change.
                if (chromeCallback != null) {
                    ConsoleLogMessage message = new ConsoleLogMessage(consoleMessage.message(),
                            consoleMessage.sourceId(), consoleMessage.lineNumber(),
                            consoleMessage.messageLevel());
                    chromeCallback.reportConsole(message);
                }
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // WebView reports progress from 0 to 100, and the value is passed on unchanged.
                if (chromeCallback != null) {
                    chromeCallback.reportProgress(newProgress);
                }
            }
        });
        // The same instance is registered as both WebViewClient and DownloadListener, so its
        // onDownloadStart below receives the download requests.
        GwdWebViewClient client = new GwdWebViewClient(this);
        setWebViewClient(client);
        //处理下载的
        setDownloadListener(client);

    }

    /**
     * As an inner class it reads the outer listener fields directly; the weak reference is
     * consulted only in onPageFinished.
     */
    private class GwdWebViewClient extends WebViewClient implements DownloadListener {
        private WeakReference<MWebView> viewRef;

        public GwdWebViewClient(MWebView gwdWebView) {
            viewRef = new WeakReference<>(gwdWebView);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // With no page listener, URL handling falls back to the WebView default. A url that the
            // listener does not claim is loaded here, once.
            if (pageListener != null) {
                if (!pageListener.shouldOverrideUrl(url)) {
                    MWebView.this.loadUrl(url);
                }
                return true;
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }
        }

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // A request that arrives while no listener is set is dropped.
            if (downloadListener != null) {
                downloadListener.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
            }

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Stops before reporting when the weak reference has been cleared.
            if (viewRef.get() == null) {
                return;
            }
            if (pageListener != null) {
                pageListener.reportPageFinished(url);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (pageListener != null) {
                pageListener.reportPageStarted(url, favicon);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Fires for subresources as well as the main page. The listener gets neither the
            // request nor the error, so it cannot tell which one failed.
            super.onReceivedError(view, request, error);
            if (pageListener != null) {
                pageListener.reportPageError();
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Reject pages whose certificate fails validation
            handler.cancel();
        }

    }
}
