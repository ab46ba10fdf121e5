/*
 * Builds an OkHttp request for the subclass's HTTP method. It applies the cache control and tag
 * when they are set, then every header and every query parameter. The request body is always null,
 * and OkHttp rejects a null body for methods such as POST, so this suits methods without a body.
 */
package com.wg.common.http.request;

import android.arch.lifecycle.LifecycleOwner;

import com.wg.common.http.Logger;
import com.wg.common.http.model.Headers;
import com.wg.common.http.model.QueryParams;
import com.wg.common.http.model.RequestExtras;

import java.util.Set;

import okhttp3.CacheControl;
import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * Request that can carry a cache control.
 */
public abstract class CachedRequest<T extends CachedRequest> extends BaseRequest<T> {


    /**
     * request cache control
     */
    private CacheControl cacheControl;

    public CachedRequest(LifecycleOwner lifecycle) {
        super(lifecycle);
    }

    @Override
    protected Request buildRequest(String url, String tag, QueryParams queryParams, Headers headers, RequestExtras extras) {

        Request.Builder requestBuilder = new Request.Builder();
        if (cacheControl != null) {
            requestBuilder.cacheControl(cacheControl);
        }

        if (tag != null) {
            requestBuilder.tag(tag);
        }
        // add headers to request builder
        if (!headers.isEmpty()) {
            Set<String> headerNames = headers.names();
            for (String headerName : headerNames) {
                String headerValue = headers.value(headerName);
                // addHeader keeps repeated names instead of replacing them; each name adds the one
                // value that headers.value gives for it.
                requestBuilder.addHeader(headerName, headerValue);
            }
        }
        // add query params to url
        HttpUrl.Builder httpUrlBuilder = HttpUrl.get(url).newBuilder();
        if (!queryParams.isEmpty()) {
            Set<String> queryNames = queryParams.names();
            for (String queryName : queryNames) {
                // Names and values are added without further percent-encoding, so they must
                // already be encoded; String.valueOf turns a null value into the text "null".
                httpUrlBuilder.addEncodedQueryParameter(queryName, String.valueOf(queryParams.value(queryName)));
            }
        }
        HttpUrl httpUrl = httpUrlBuilder.build();
        requestBuilder.url(httpUrl);
        requestBuilder.method(getMethod(), null);
        Logger.log("RequestUrl", String.valueOf(httpUrl));
        Logger.log("RequestMethod", getMethod());
        return requestBuilder.build();
    }
}
