/*
 * Serves filter categories and languages from a local Provider to RequestCallbacks. loadFilters
 * delivers the categories asynchronously: a zero-delay RxJava timer completes, and its Observer
 * passes the categories to the callback on the Android main thread, calling onStart, onSuccess and
 * onFinish in that order. loadLanguages runs on the calling thread and filters the provider's
 * languages by category id. Both methods create the Provider lazily and share it. loadFilters also
 * keeps its current subscription, so a repeated call can drop the previous one.
 */
package com.app.learning.english.home.model;

import android.text.TextUtils;

import app.mvp.contract.FilterDataSource;

import com.app.learning.english.model.FilterItem;
import com.app.learning.english.model.Language;
import com.app.learning.english.provider.Provider;
import com.wg.common.RequestCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Content: loading Filters
 */
public class FilterModel implements FilterDataSource {

    /**
     * Created on first use by either load method and reused after that.
     */
    private Provider provider;
    /**
     * Subscription of the latest loadFilters call; disposing it before a new call stops the older
     * request from delivering categories after the newer one has started.
     */
    private Disposable disposable;

    @Override
    public void loadFilters(final RequestCallback<List<FilterItem>> callback) {
        if(provider == null)
            provider = new Provider();
        if(disposable != null)
            disposable.dispose();
        // A zero-second timer emits one value and then completes, which moves the work off the
        // caller's stack. Because of observeOn, onComplete, and with it provider.getCategories,
        // runs on the main thread.
        Observable.timer(0L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable newDisposable) {
                        // Stored here so the next loadFilters call can dispose this subscription.
                        disposable = newDisposable;
                        if (callback != null) {
                            callback.onStart();
                        }
                    }

                    @Override
                    public void onNext(Long aLong) {

                    }

                    @Override
                    public void onComplete() {
                        // The categories go to the callback here, onSuccess first and then
                        // onFinish.
                        List<FilterItem> filterItems = provider.getCategories();
                        if (callback != null) {
                            callback.onSuccess(filterItems);
                            callback.onFinish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Runs synchronously: onStart, then onSuccess. No onFinish is sent.
     */
    @Override
    public void loadLanguages(String categoryId, RequestCallback<List<Language>> callback) {
        if (callback != null) {
            callback.onStart();
        }
        if(provider == null)
            provider = new Provider();
        List<Language> languages = provider.getLanguages();
        List<Language> filterLanguages = new ArrayList<>();
        // A null or empty categoryId keeps every language; otherwise only exact matches are kept.
        // For example, languages with ids "a", "b", "a" and categoryId "a" give two results.
        for(Language language:languages) {
            if(TextUtils.isEmpty(categoryId))
                filterLanguages.add(language);
            else {
                if (categoryId.equals(language.categoryId))
                    filterLanguages.add(language);
            }
        }
        if (callback != null) {
            callback.onSuccess(filterLanguages);
        }
    }

}
