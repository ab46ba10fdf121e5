/*
 * Keeps history as one Gson-encoded JSON list of Language under the key _history, in a PrefsStore
 * named _history. Every call reads or writes that whole string and calls back before returning; an
 * empty store counts as an error.
 */
package com.app.learning.english.recent;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.app.learning.english.model.Language;
import com.wg.common.Callback;
import com.wg.common.ErrorInfo;
import com.wg.common.support.PrefsStore;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class LocalHistoryDataSource implements HistoryDataSource {
    private class HistoryCache extends PrefsStore {
        @Override
        protected String getStoreName() {
            return "_history";
        }
    }

    private HistoryCache cache = new HistoryCache();
    @Override
    public void loadHistory(Callback<List<Language>> callback) {
        // A missing or empty string means there is no history, and it is reported as onError with
        // code -1.
        String json = cache.getString("_history");
        if(TextUtils.isEmpty(json)) {
            if(callback != null) callback.onError(new ErrorInfo(-1, ""));
            return;
        }
        Type type = new TypeToken<List<Language>>(){}.getType();
        List<Language> languages = new Gson().fromJson(json, type);
        if(callback != null) {
            callback.onSuccess(languages);
        }
    }

    @Override
    public void clearHistory(Callback<List<Language>> callback) {
        // Removes everything in the store, then reports onError so the screen shows its empty
        // state.
        cache.clear();
        if(callback != null) {
            callback.onError(new ErrorInfo(-1, ""));
        }
    }

    @Override
    public void addHistory(Language language, Callback<Object> callback) {
        String json = cache.getString("_history");
        List<Language> languages = new ArrayList<>();
        // Stamps the visit time on the caller's own object before storing, so the saved entry
        // carries it.
        language.setTime(System.currentTimeMillis());
        if(TextUtils.isEmpty(json)) {
            languages.add(language);
        } else {
            Type type = new TypeToken<List<Language>>(){}.getType();
            languages = new Gson().fromJson(json, type);
        }
        // contains uses Language.equals, and a match is moved to the front. On an empty store the
        // entry was already added above, so it is found and re-added, which leaves a one-item
        // list.
        if(languages.contains(language)) {
            languages.remove(language);
            languages.add(0, language);
        } else {
            languages.add(0, language);
        }
        json = new Gson().toJson(languages);
        cache.put("_history", json);
        if(callback != null) {
            callback.onSuccess(null);
        }
    }
}
