/*
 * Runs a language search and forwards the outcome to the attached SearchResultView, keeping the
 * last successful result list. Because LanguageSearcher calls back synchronously, results is
 * already updated when search returns.
 */
package app.lang.presenter;

import app.lang.contract.LanguageSearch;
import app.lang.contract.SearchMarker;
import app.lang.contract.SearchResultView;

import app.lang.data.LanguageSearcher;

import com.app.learning.english.model.Language;
import com.wg.common.BasePresenter;
import com.wg.common.DataCallback;
import com.wg.common.ErrorInfo;
import com.wg.common.ExceptionHandler;

import java.util.List;

/**
 * 语言搜索功能
 */
public class LanguageSearchPresenter extends BasePresenter<SearchResultView>
    implements SearchMarker {
    private LanguageSearch searcher;
    private List<Language> results;

    public LanguageSearchPresenter() {
        searcher = new LanguageSearcher();
    }

    /**
     * Returns null before any search and after a failed one; otherwise it returns the list from
     * the last success.
     */
    public List<Language> getResults() {
        return results;
    }

    public void search(String key) {
        searcher.search(key, new DataCallback<List<Language>>() {
            @Override public void onSuccess(List<Language> languages) {
                results = languages;
                getView().showResults(languages, null);
            }

            @Override public void onFailure(ErrorInfo e) {
                results = null;
                getView().showResults(null, e);
            }

            // Exceptions go to the shared handler, with the callback itself passed as the source.
            @Override public void onError(Exception e) {
                ExceptionHandler.handle(this, e);
            }

            // LanguageSearcher calls this before filtering, so loading is shown before the results
            // arrive.
            @Override public void onStart() {
                getView().showLoading();
            }

            @Override public void onComplete() {

            }
        });
    }
}
