/*
 * Loads a video list from a fixed HTTP endpoint and turns it into Video objects for a
 * RequestCallback. loadVideos sends onStart, then a GET request through HttpClient, with VideoApi
 * giving the host and path. onSucceed receives the parsed list of Result entries, converts each
 * one through Result.toVideo and delivers those that are not null. A null, empty or fully
 * unconvertible list is thrown as a ResponseException. onFail reports a ResponseException as code
 * -1 and any other error as -2.
 */
package com.app.learning.english.home.model;

import android.support.annotation.Keep;

import app.mvp.contract.VideoDataSource;

import com.app.learning.english.model.Video;
import com.wg.common.ErrorInfo;
import com.wg.common.RequestCallback;
import com.wg.common.http.lifecycle.DefaultLifecycle;
import com.wg.common.http.HttpClient;
import com.wg.common.http.api.Api;
import com.wg.common.http.api.ApiHost;
import com.wg.common.net.callback.HttpCallback;
import com.wg.common.http.exception.ResponseException;
import com.wg.common.http.request.GetRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Content: 视频列表
 */
public class VideoModel implements VideoDataSource {

    @Override
    public void loadVideos(final RequestCallback<List<Video>> callback) {
        // Without a callback no request is sent and nothing is reported.
        if (callback == null) {
            return;
        }
        callback.onStart();
        GetRequest request = HttpClient.newRequest(
                new DefaultLifecycle()
        );
        request.setApi(new VideoApi());
        request.execute(new HttpCallback() {

            @Override
            public void onSucceed(Object data) throws ResponseException {
                // Unchecked cast: the elements are only checked when the loop reads them as
                // Result, so a list of another type fails there with ClassCastException.
                onSucceed((List<Result>) data);
            }

            public void onSucceed(List<Result> results) throws ResponseException {
                if (results == null || results.isEmpty()) {
                    throw new ResponseException("");
                }
                List<Video> videos = new ArrayList<>();
                for (Result result : results) {
                    Video video = result.toVideo();
                    if (video == null) {
                        continue;
                    }
                    videos.add(video);
                }
                // Example: three results that all have a null id give an empty list, which counts
                // as no data.
                if (videos.isEmpty()) {
                    throw new ResponseException("");
                }
                callback.onSuccess(videos);
            }

            @Override
            public void onFail(Exception error) {
                // A null error is dropped, so in that case the callback receives neither a failure
                // nor a success.
                if (error == null) {
                    return;
                }
                if (error instanceof ResponseException) {
                    callback.onFailure(new ErrorInfo(-1, ""));
                } else {
                    callback.onFailure(new ErrorInfo(-2, ""));
                }
            }

        });
    }

    @Keep
    public class Result {
        public String id;
        public String title;
        public String url;
        public String ptime;
        public String thumb;
        public String desc;

        public Video toVideo() {
            // Only a null id is rejected; an empty id still produces a Video.
            if (id == null) {
                return null;
            }
            Video video = new Video(id);
            video.setTitle(title);
            video.setUrl(url);
            video.setPtime(ptime);
            video.setThumb(thumb);
            video.setDesc(desc);
            return video;
        }
    }

    private class VideoApi implements Api, ApiHost {

        @Override
        public String getHost() {
            return "http://203.0.113.10:8080/englishlearing/";
        }

        @Override
        public String getApi() {
            return "video/json/list.json";
        }

    }

}
