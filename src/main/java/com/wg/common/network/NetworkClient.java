/*
 * Process-wide request set-up: one client is current at a time, and every request reads it through
 * get(). with() builds a client that stays inactive until apply() swaps it in; setters on the
 * current client affect the next request at once.
 */
package com.wg.common.network;

import com.wg.common.network.host.HostDefaults;
import com.wg.common.network.host.HostProvider;
import com.wg.common.network.response.ResponseHandler;

import okhttp3.OkHttpClient;

/**
 * The set-up every request of com.wg.common.http is sent with: the shared OkHttpClient, the
 * default host, the retry count and debug logging. It takes effect with apply().
 */
public class NetworkClient {

    /**
     * Used until some client is applied: a default OkHttpClient, debug off, no retries and no host
     * provider.
     */
    private static NetworkClient current = new NetworkClient(new OkHttpClient());

    private final OkHttpClient httpClient;
    private boolean debug;
    private HostProvider hostProvider;
    private AppContextProvider contextProvider;
    /**
     * Extra attempts after the first failure; 0, the default, means none.
     */
    private int retryCount;

    private NetworkClient(OkHttpClient httpClient) {
        this.httpClient = httpClient;
    }

    public static NetworkClient with(OkHttpClient httpClient) {
        return new NetworkClient(httpClient);
    }

    public static NetworkClient get() {
        return current;
    }

    public void apply() {
        // Requests already sent keep the client they read; later ones use this one.
        current = this;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setHostProvider(HostProvider hostProvider) {
        this.hostProvider = hostProvider;
    }

    public void setContextProvider(AppContextProvider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public OkHttpClient getHttpClient() {
        return httpClient;
    }

    public boolean isDebug() {
        return debug;
    }

    public HostProvider getHostProvider() {
        return hostProvider;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public ResponseHandler getResponseHandler() {
        // Without a host provider the default handler is used: raw text for String, Gson
        // otherwise.
        return hostProvider != null ? hostProvider.getResponseHandler() : HostDefaults.responseHandler(null);
    }
}
