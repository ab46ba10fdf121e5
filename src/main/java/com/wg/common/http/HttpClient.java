/*
 * Factory for requests: each call gives a new GetRequest tied to the given owner, whose
 * destruction later drops the answer.
 */
package com.wg.common.http;

import android.arch.lifecycle.LifecycleOwner;

import com.wg.common.http.request.GetRequest;

/**
 * Makes the requests; they are sent with NetworkClient's OkHttpClient.
 */
public class HttpClient {

    public static GetRequest newRequest(LifecycleOwner lifecycle) {
        return new GetRequest(lifecycle);
    }
}
