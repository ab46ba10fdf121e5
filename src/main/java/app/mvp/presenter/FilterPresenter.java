/*
 * Loads the filter list, and the languages for a chosen filter id, from a FilterModel and forwards
 * each result to the FilterView. Filter results are also kept so hasFilters can answer without
 * another request; language results are only passed through. Both requests ask the view to show
 * loading when they start.
 */
package app.mvp.presenter;

import app.mvp.contract.FilterDataSource;
import app.mvp.contract.FilterPresenterContract;
import app.mvp.contract.FilterView;

import com.app.learning.english.home.model.FilterModel;
import com.app.learning.english.model.FilterItem;
import com.app.learning.english.model.Language;
import com.wg.common.BasePresenter;
import com.wg.common.ErrorHandler;
import com.wg.common.RequestCallback;
import com.wg.common.ErrorInfo;

import java.util.List;

public class FilterPresenter extends BasePresenter<FilterView> implements FilterPresenterContract {

    private FilterDataSource dataSource = new FilterModel();

    /**
     * Null until the first filter success; a failure keeps the previous list, and a successful
     * empty list makes hasFilters false.
     */
    private List<FilterItem> filters;

    public boolean hasFilters() {
        return filters != null && !filters.isEmpty();
    }

    public void loadFilters() {
        dataSource.loadFilters(new RequestCallback<List<FilterItem>>() {
            @Override
            public void onStart() {
                getView().showLoading();
            }

            @Override
            public void onSuccess(List<FilterItem> filters) {
                // The outer-class qualifier is required because the parameter shadows the field.
                FilterPresenter.this.filters = filters;
                getView().showFilters(filters, null);
            }

            @Override
            public void onFailure(ErrorInfo error) {
                getView().showFilters(null, error);
            }

            @Override
            public void onException(Exception e) {
                // this refers to the anonymous callback.
                ErrorHandler.handle(this, e);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void loadLanguages(String id) {
        // id goes to the data source as given; this method neither checks nor stores it.
        dataSource.loadLanguages(id, new RequestCallback<List<Language>>() {
            @Override
            public void onStart() {
                getView().showLoading();
            }

            @Override
            public void onSuccess(List<Language> languages) {
                getView().showLanguages(languages, null);
            }

            @Override
            public void onFailure(ErrorInfo error) {
                getView().showLanguages(null, error);
            }

            @Override
            public void onException(Exception e) {
                ErrorHandler.handle(this, e);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
