/*
 * Downloads a list of news articles from a remote endpoint and turns them into News objects for a
 * RequestCallback. loadNews sends a GET request through HttpClient, with NewsApi giving the host
 * and path. The body arrives as a string wrapped in a JSONP-style call, and onSucceed strips the
 * wrapper before Gson parses it into Result. Result converts each Article through Article.toNews
 * and drops articles without a docid. Missing or empty data is thrown as a ResponseException, and
 * onFail reports a ResponseException as code -1 and any other error as -2.
 */
package com.app.learning.english.home.model;

import android.support.annotation.Keep;
import android.text.TextUtils;
import android.util.Log;

import app.mvp.contract.NewsDataSource;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wg.common.ErrorInfo;
import com.wg.common.RequestCallback;
import com.wg.common.http.lifecycle.DefaultLifecycle;
import com.wg.common.http.HttpClient;
import com.wg.common.http.api.Api;
import com.wg.common.http.api.ApiHost;
import com.wg.common.net.callback.HttpCallback;
import com.wg.common.http.exception.ResponseException;
import com.wg.common.http.request.GetRequest;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Content: 新闻的模型
 */
public class NewsModel implements NewsDataSource {

    @Override
    public void loadNews(final RequestCallback<List<News>> callback) {
        // onStart is sent before the request; this method never sends onFinish.
        if (callback != null) {
            callback.onStart();
        }
        GetRequest request = HttpClient.newRequest(
                new DefaultLifecycle()
        );
        request.setApi(new NewsApi());
        request.execute(new HttpCallback() {

            @Override
            public void onSucceed(Object data) throws ResponseException {
                // The cast assumes the HTTP layer delivers the raw body as a String.
                onSucceed((String)data);
            }

            public void onSucceed(String result) throws ResponseException {
                // Only bodies wrapped as "artiList(...)" are handled; any other body counts as no
                // data.
                if (result.startsWith("artiList(")) {
                    // strip the JSONP wrapper "artiList(...)"
                    String temp = result.replaceFirst("artiList\\(", "");
                    // Drops the last character, the wrapper's closing parenthesis, so
                    // "artiList({...})" becomes "{...}". Any trailing character after it would be
                    // cut instead.
                    result = temp.substring(0, temp.length() - 1);
                    Log.d(NewsModel.class.getSimpleName(), "onSucceed: " + result);
                    // Gson fills Result by reflection, matching JSON keys to field names.
                    Type type = new TypeToken<Result>() {}.getType();
                    Result results = new Gson().fromJson(result, type);
                    if (results == null) {
                        throw new ResponseException("无数据");
                    }
                    List<News> news = results.toAllNews();
                    // A list whose articles all lack a docid also ends up empty here and counts as
                    // no data.
                    if (news == null || news.isEmpty()) {
                        throw new ResponseException("无数据");
                    }
                    if (callback != null) {
                        callback.onSuccess(news);
                    }
                } else {
                    throw new ResponseException("无数据");
                }
            }

            @Override
            public void onFail(Exception error) {
                // Both failure kinds carry an empty message, so callers can only tell them apart
                // by the code.
                if (error instanceof ResponseException) {
                    callback.onFailure(new ErrorInfo(-1, ""));
                } else {
                    callback.onFailure(new ErrorInfo(-2, ""));
                }
            }

        });
    }

    @Keep
    private class Result {
        /**
         * The field name must equal the JSON key exactly, because Gson maps keys to field names;
         * the same key appears in the NewsApi path.
         */
        public List<Article> BBM54PGAwangning;

        public List<News> toAllNews() {
            if (BBM54PGAwangning == null) {
                return null;
            }
            List<News> allNews = new ArrayList<>();
            // Articles whose toNews returns null are skipped, so the result can be shorter than
            // the JSON array.
            for (Article article : BBM54PGAwangning) {
                News news = article.toNews();
                if (news == null) {
                    continue;
                }
                allNews.add(news);
            }
            return allNews;
        }

    }

    @Keep
    private class Article {
        public String ptime;
        public String title;
        public String imgsrc;
        public String digest;
        public String url;
        public String docid;
        public String source;

        public News toNews() {
            // Both null and empty docids are rejected, since docid becomes the News id.
            if (TextUtils.isEmpty(docid)) {
                return null;
            }
            News news = new News(docid);
            news.setTitle(title);
            // imgsrc becomes the icon and digest becomes the description of the News.
            news.setIcon(imgsrc);
            news.setUrl(url);
            news.setPtime(ptime);
            news.setDesc(digest);
            news.setSource(source);
            return news;
        }
    }

    private class NewsApi implements Api, ApiHost {

        @Override
        public String getHost() {
            return "https://3g.163.com/";
        }

        @Override
        public String getApi() {
            return "touch/reconstruct/article/list/BBM54PGAwangning/0-10.html";
        }

    }

}
