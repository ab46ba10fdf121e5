package com.app.learning.english.home.model;

import android.text.TextUtils;

import app.mvp.contract.FilterDataSource;

import com.app.learning.english.model.FilterItem;
import com.app.learning.english.model.Language;
import com.app.learning.english.provider.Provider;
import com.wg.common.Callback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Content: loading Filters
 */
public class FilterModel implements FilterDataSource {

    /**
     * Created on first use and shared by both loaders.
     */
    private Provider provider;
    private d.a.g.b_2 disposable;

    @Override
    public void loadFilters(final Callback<List<FilterItem>> callback) {
        if(provider == null)
            provider = new Provider();
        if(disposable != null)
            disposable.a();
        d.a.b_2.a(0L, TimeUnit.SECONDS)
                .b(d.a.l.b_2.b())
                .a(d.a.f.b.a_2.a())
                .a(new d.a.d_2<Long>() {
                    @Override
                    public void a(d.a.g.b_2 newDisposable) {
                        disposable = newDisposable;
                        if (callback != null) {
                            callback.onStart();
                        }
                    }

                    @Override
                    public void a(Long aLong) {

                    }

                    @Override
                    public void b() {
                        // The categories go to the callback here, onSuccess first and then
                        // onComplete.
                        List<FilterItem> filterItems = provider.getCategories();
                        if (callback != null) {
                            callback.onSuccess(filterItems);
                            callback.onComplete();
                        }
                    }

                    @Override
                    public void a(Throwable e) {

                    }
                });
    }

    /**
     * Runs synchronously: onStart, then onSuccess. No onComplete is sent.
     */
    @Override
    public void loadLanguages(String categoryId, Callback<List<Language>> callback) {
        if (callback != null) {
            callback.onStart();
        }
        if(provider == null)
            provider = new Provider();
        List<Language> languages = provider.getLanguages();
        List<Language> filterLanguages = new ArrayList<>();
        for(Language language:languages) {
            // A null or empty categoryId returns every language; otherwise only exact matches are
            // kept. The result can be empty but is never null.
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
