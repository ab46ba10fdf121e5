/*
 * Connects HistoryView to a LocalHistoryDataSource that it creates itself. Each public method
 * starts a data-source call and turns the callback into a view update. Loaded or cleared lists go
 * to showHistory, and failures go to showHistory with the ErrorInfo. A successful add triggers
 * onHistoryChanged, and exceptions go to ExceptionHandler.
 */
package com.app.learning.english.recent;

import com.app.learning.english.model.Language;
import com.wg.common.BasePresenter;
import com.wg.common.Callback;
import com.wg.common.ErrorInfo;
import com.wg.common.ExceptionHandler;

import java.util.List;

public class HistoryPresenter extends BasePresenter<HistoryView> implements HistoryPresenterContract {
    private HistoryDataSource dataSource;
    public HistoryPresenter() {
        dataSource = new LocalHistoryDataSource();
    }
    
    /**
     * The data source stamps the language with the current time and moves it to the front of the
     * stored history; the view is then told that history changed.
     */
    public void addHistory(Language language) {
        dataSource.addHistory(language, new Callback<Object>() {
            @Override
            public void onSuccess(Object obj) {
                HistoryPresenter.this.getView().onHistoryChanged();
            }

            @Override
            public void onError(ErrorInfo errorInfo) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onException(Exception e) {
                ExceptionHandler.handle(this, e);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * The local store reports a cleared history through onError, so the view reaches its empty
     * page through the onError branch here.
     */
    public void clearHistory() {
        dataSource.clearHistory(new Callback<List<Language>>() {
            @Override
            public void onSuccess(List<Language> languages) {
                HistoryPresenter.this.getView().showHistory(languages, null);
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                HistoryPresenter.this.getView().showHistory(null, errorInfo);
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onException(Exception e) {
                ExceptionHandler.handle(this, e);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * With the local store, every callback runs before this method returns.
     */
    public void loadHistory() {
        dataSource.loadHistory(new Callback<List<Language>>() {
            @Override
            public void onSuccess(List<Language> languages) {
                HistoryPresenter.this.getView().showHistory(languages, null);
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                HistoryPresenter.this.getView().showHistory(null, errorInfo);
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onException(Exception e) {
                ExceptionHandler.handle(this, e);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
