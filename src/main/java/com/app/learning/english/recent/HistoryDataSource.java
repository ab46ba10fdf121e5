/*
 * Storage contract for recently studied phrases: load, clear and add, each reporting its outcome
 * through a Callback.
 */
package com.app.learning.english.recent;

import com.app.learning.english.model.Language;
import com.wg.common.Callback;

import java.util.List;

public interface HistoryDataSource {
    void loadHistory(Callback<List<Language>> callback);
    void clearHistory(Callback<List<Language>> callback);
    void addHistory(Language language, Callback<Object> callback);
}
