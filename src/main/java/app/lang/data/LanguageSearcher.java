/*
 * Filters the provider's languages by a substring key and reports the matches, sorted by type,
 * through the callback, all synchronously on the caller's thread.
 */
package app.lang.data;

import app.lang.contract.LanguageSearch;

import com.app.learning.english.model.Language;
import com.app.learning.english.provider.Provider;
import com.wg.common.DataCallback;
import com.wg.common.ErrorInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 语言搜索功能
 */

public class LanguageSearcher implements LanguageSearch {
    private Provider provider;

    @Override public void search(String key, DataCallback<List<Language>> callback) {
        if (callback != null) {
            callback.onStart();
        }

        // The provider is created on the first search and reused afterwards.
        if (provider == null) {
            provider = new Provider();
        }

        List<Language> languages = provider.getLanguages();

        List<Language> ret = new ArrayList<>();
        for (Language language : languages) {
            // The match is a case-sensitive substring test, so an empty key matches every
            // language.
            if (language.getName().contains(key)) {
                ret.add(language);
            }
        }

        if (!ret.isEmpty()) {
            // Sorts ascending by getType. The sort is stable, so languages with equal type keep
            // the provider's order; types 3, 1, 3 become 1, 3, 3.
            Collections.sort(ret, new Comparator<Language>() {
                @Override public int compare(Language lhs, Language rhs) {
                    return lhs.getType() - rhs.getType();
                }
            });
            if (callback != null) {
                callback.onSuccess(ret);
            }
        } else {
            // No match is reported as a failure with code -1001, not as an empty success.
            if (callback != null) {
                callback.onFailure(new ErrorInfo(-1001, "暂无~"));
            }
        }
    }
}
