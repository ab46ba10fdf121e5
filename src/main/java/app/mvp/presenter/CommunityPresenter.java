/*
 * Loads filter and community lists from a RecommendModel and forwards them to the CommunityView.
 * The first and second variants of each load share one callback class, so both report through the
 * same view method and the same flag. isFiltersLoaded and isCommunitiesLoaded expose whether the
 * last result handled for that kind was a success.
 */
package app.mvp.presenter;

import app.mvp.contract.CommunityDataSource;
import app.mvp.contract.CommunityPresenterContract;
import app.mvp.contract.CommunityView;

import com.app.learning.english.community.model.Community;
import com.app.learning.english.home.model.RecommendModel;
import com.app.learning.english.model.FilterItem;
import com.wg.common.BasePresenter;
import com.wg.common.ErrorHandler;
import com.wg.common.RequestCallback;
import com.wg.common.ErrorInfo;

import java.util.List;

public class CommunityPresenter extends BasePresenter<CommunityView> implements CommunityPresenterContract {

    /**
     * Set true on a filter success and false on a failure, whichever of the two loads produced it;
     * for example, first filters succeed, then second filters fail, and it reads false.
     */
    private boolean filtersLoaded;

    /**
     * Same rule as filtersLoaded, applied to the two community loads.
     */
    private boolean communitiesLoaded;

    private CommunityDataSource dataSource = new RecommendModel();

    public boolean isCommunitiesLoaded() {
        return communitiesLoaded;
    }

    public boolean isFiltersLoaded() {
        return filtersLoaded;
    }

    public void loadFirstCommunities() {
        dataSource.loadFirstCommunities(new CommunityCallback());
    }

    public void loadFirstFilters() {
        dataSource.loadFirstFilters(new FilterCallback());
    }

    public void loadSecondCommunities() {
        dataSource.loadSecondCommunities(new CommunityCallback());
    }

    public void loadSecondFilters() {
        dataSource.loadSecondFilters(new FilterCallback());
    }

    private class CommunityCallback implements RequestCallback<List<Community>> {
        @Override
        public void onSuccess(List<Community> items) {
            // With no view attached the result is dropped before the flag is touched, so the flag
            // only reflects results the view received.
            if (getView() == null) {
                return;
            }

            communitiesLoaded = true;
            getView().showCommunities(items, null);
        }

        @Override
        public void onFailure(ErrorInfo error) {
            if (getView() == null) {
                return;
            }

            communitiesLoaded = false;
            getView().showCommunities(null, error);
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onException(Exception e) {
            // this passes the callback object, not the presenter, to ErrorHandler; the flag is
            // left unchanged.
            ErrorHandler.handle(this, e);
        }

        @Override
        public void onFinish() {

        }
    }

    /**
     * Mirrors CommunityCallback for filter lists and filtersLoaded.
     */
    private class FilterCallback implements RequestCallback<List<FilterItem>> {
        @Override
        public void onSuccess(List<FilterItem> items) {
            if (getView() == null) {
                return;
            }

            filtersLoaded = true;
            getView().showFilters(items, null);
        }

        @Override
        public void onFailure(ErrorInfo error) {
            if (getView() == null) {
                return;
            }

            filtersLoaded = false;
            getView().showFilters(null, error);
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onException(Exception e) {
            ErrorHandler.handle(this, e);
        }

        @Override
        public void onFinish() {

        }
    }
}
