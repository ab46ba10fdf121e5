/*
 * Builds and sends one HTTP call: execute joins host and path, rewrites the url through toServer,
 * lets the subclass build the okhttp Request and enqueues it. Failed sends are retried on the same
 * okhttp callback object, replies are parsed off the main thread by the client's ResponseHandler,
 * and answer hops to the main thread, where the owner's state decides whether the HttpCallback
 * hears anything.
 */
package com.wg.common.http.request;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.wg.common.http.api.Api;
import com.wg.common.http.api.ApiHost;
import com.wg.common.http.callback.HttpCallback;
import com.wg.common.http.exception.ResponseException;
import com.wg.common.http.model.Headers;
import com.wg.common.http.model.QueryParams;
import com.wg.common.http.model.RequestExtras;
import com.wg.common.network.NetworkClient;
import com.wg.common.network.host.HostProvider;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A request to the api's host + path, sent with NetworkClient's OkHttpClient (a failed call is
 * tried again up to its retry count). The answer comes on the main thread, unless the lifecycle
 * owner has been destroyed by then.
 * <p>The system property learn.server (e.g. http://127.0.0.1:8080) sends every request to that
 * scheme, host and port instead, with its own path and query.</p>
 */
public abstract class BaseRequest<T extends BaseRequest> {

    private final LifecycleOwner lifecycle;
    private final QueryParams queryParams = new QueryParams();
    private final Headers headers = new Headers();
    private final RequestExtras extras = new RequestExtras();
    /**
     * Must be set through setApi before execute, which reads its path and class.
     */
    private Api api;

    public BaseRequest(LifecycleOwner lifecycle) {
        this.lifecycle = lifecycle;
    }

    public T setApi(Api api) {
        this.api = api;
        return (T) this;
    }

    protected abstract String getMethod();

    protected abstract Request buildRequest(String url, String tag, QueryParams queryParams, Headers headers, RequestExtras extras);

    public <R> void execute(final HttpCallback<R> callback) {
        final NetworkClient client = NetworkClient.get();
        HostProvider hostProvider = client.getHostProvider();
        // An ApiHost supplies the whole host; otherwise the provider's host and path are
        // concatenated, e.g. host H and path /v1 with api /list give H/v1/list. A HostProvider
        // must be set unless the api is an ApiHost.
        String host = api instanceof ApiHost ? ((ApiHost) api).getHost() : hostProvider.getHost() + hostProvider.getPath();
        Request request = buildRequest(toServer(host + api.getApi()), api.getClass().getName(), queryParams, headers, extras);
        client.getHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            // Kept in this callback object, which every clone is re-enqueued with, so the count
            // spans all attempts.
            private int retries;

            @Override
            public void onFailure(Call call, IOException e) {
                // With a retry count of 2 the first two failures re-send and the third reaches the
                // callback: three attempts at most; the default 0 means one.
                if (retries++ < client.getRetryCount()) {
                    // A Call can run only once, so a clone carries the retry.
                    call.clone().enqueue(this);
                    return;
                }
                answer(callback, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        // A non-2xx reply is not retried; it reaches onError as an IOException
                        // naming the status code.
                        throw new IOException("HTTP " + response.code());
                    }
                    answer(callback, client.getResponseHandler().parse(body.string(), callback.getType()), null);
                } catch (Exception e) {
                    answer(callback, null, e);
                }
            }
        });
    }

    public static String toServer(String url) {
        String server = System.getProperty("learn.server");
        if (TextUtils.isEmpty(server)) {
            return url;
        }
        HttpUrl to = HttpUrl.get(server);
        // Only scheme, host and port come from the server: a url with host H, path /v1/list and
        // query x=1 keeps /v1/list?x=1 behind the server's address. Both strings must parse as
        // http or https urls.
        return HttpUrl.get(url).newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build().toString();
    }

    private <R> void answer(final HttpCallback<R> callback, final Object data, final Exception error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Checked at delivery, not when the request was sent, so a result arriving after
                // the owner is destroyed is silently dropped.
                if (lifecycle.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                    return;
                }
                if (error != null) {
                    callback.onError(error);
                    return;
                }
                try {
                    callback.onSuccess((R) data);
                } catch (ResponseException e) {
                    callback.onError(e);
                }
            }
        });
    }
}
