/*
 * Fetches the address of one image from a Bing endpoint and hands it to a RequestCallback as a
 * string. loadBingImageUrl builds a GET request through HttpClient, with BingApi supplying the
 * host and path. The typed onSucceed casts the delivered data to Result. Result picks the first
 * entry of its images list, and Images prefixes that entry's relative url with the same host that
 * BingApi returns, so both classes rely on one host. Every outcome reaches the caller through
 * onSuccess, and a failed request arrives as a null string.
 */
package com.app.learning.english.home.model;

import android.support.annotation.Keep;
import android.text.TextUtils;
import android.util.Log;

import app.mvp.contract.BingImageDataSource;

import com.wg.common.RequestCallback;
import com.wg.common.http.lifecycle.DefaultLifecycle;
import com.wg.common.http.HttpClient;
import com.wg.common.http.api.Api;
import com.wg.common.http.api.ApiHost;
import com.wg.common.net.callback.HttpCallback;
import com.wg.common.http.exception.ResponseException;
import com.wg.common.http.request.GetRequest;

import java.util.List;

/**
 * 获取Bing的Image
 */
public class BingImageModel implements BingImageDataSource {

    @Override
    public void loadBingImageUrl(final RequestCallback<String> callback) {
        // Without a callback there is nowhere to deliver the URL, so no request is sent at all.
        if (callback == null) {
            return;
        }
        GetRequest request = HttpClient.newRequest(
                new DefaultLifecycle()
        );
        request.setApi(new BingApi());
        request.execute(
                new HttpCallback() {

                    @Override
                    public void onSucceed(Object data) throws ResponseException {
                        // Forwards to the typed overload below; the cast assumes the body was
                        // delivered as a Result and throws ClassCastException otherwise.
                        onSucceed((Result)data);
                    }

                    public void onSucceed(Result result) throws ResponseException {
                        Log.d(
                                BingImageModel.class.getSimpleName(),
                                "onSucceed: " + result
                        );
                        // A null result is thrown as a ResponseException instead of being passed
                        // to the callback.
                        if (result == null) {
                            throw new ResponseException("");
                        }
                        // This can still be null when the images list is null or empty, or when
                        // the first url is blank.
                        callback.onSuccess(result.getImageUrl());
                    }

                    @Override
                    public void onFail(Exception error) {
                        Log.d(
                                BingImageModel.class.getSimpleName(),
                                "onFail: " + error
                        );
                        // Failure is reported as a successful call with a null URL, so callers
                        // must read null as no image; no error callback is ever sent.
                        callback.onSuccess(null);
                    }

                }
        );
    }

    /**
     * Keep stops code shrinking from removing or renaming this class, whose field names must match
     * the JSON keys.
     */
    @Keep
    private class Result {
        public List<Images> images;

        /**
         * Only the first image is used, so a three-entry list yields the address of entry 0, and a
         * null or empty list yields null.
         */
        public String getImageUrl() {
            if (images == null) {
                return null;
            }
            if (images.isEmpty()) {
                return null;
            }
            return images.get(0).getImageUrl();
        }
    }

    @Keep
    private class Images {
        private String url;

        public String getImageUrl() {
            if (TextUtils.isEmpty(url)) {
                return null;
            }
            // Joins host and relative path; the host has no trailing slash, so url must start with
            // "/" to form a valid address.
            return new BingApi().getHost() + url;
        }
    }

    private class BingApi implements Api, ApiHost {

        @Override
        public String getHost() {
            return "https://cn.bing.com";
        }

        @Override
        public String getApi() {
            return "/HPImageArchive.aspx?format=js&idx=0&n=1&mkt=zh-CN";
        }

    }

}
