/*
 * Connects a CommunityModel data source to the attached CommunityView. Each public method starts
 * one request through the model and maps its callback: success passes the list with a null error,
 * an error passes null data with the error, and exceptions go to ErrorHandler. Start and finish
 * events are ignored. Results reach whatever getView() returns when the callback fires.
 */
package app.community.presenter;

import app.community.contract.CommunityDataSource;
import app.community.contract.CommunityPresenter;
import app.community.contract.CommunityView;

import com.app.learning.english.community.model.Community;
import com.app.learning.english.community.model.CommunityModel;
import com.app.learning.english.community.model.Friend;
import com.wg.common.ErrorInfo;
import com.wg.common.BasePresenter;
import com.wg.common.Callback;
import com.wg.common.ErrorHandler;

import java.util.List;

public class CommunityPresenterImpl extends BasePresenter<CommunityView> implements CommunityPresenter {

    /**
     * Declared as the interface but always set to the CommunityModel built in the constructor.
     */
    private CommunityDataSource model;

    public CommunityPresenterImpl() {
        model = new CommunityModel();
    }

    public void loadCommunities() {
        model.loadCommunities(new Callback<List<Community>>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(List<Community> communities) {
                // The list is passed on unchanged and may be empty.
                getView().showCommunities(communities, null);
            }

            @Override
            public void onError(ErrorInfo error) {
                // Null data tells the view that this call failed.
                getView().showCommunities(null, error);
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onException(Exception exception) {
                // Passes the anonymous callback, not the presenter, along with the exception.
                ErrorHandler.handle(this, exception);
            }
        });
    }

    public void loadFriends() {
        model.loadFriends(new Callback<List<Friend>>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(List<Friend> friends) {
                // Passes the friend list on unchanged.
                getView().showFriends(friends, null);
            }

            @Override
            public void onError(ErrorInfo error) {
                getView().showFriends(null, error);
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onException(Exception exception) {
                ErrorHandler.handle(this, exception);
            }
        });
    }

    /**
     * Search results use the same showCommunities as loadCommunities, so the view receives both in
     * the same way.
     */
    public void searchCommunities(String name) {
        model.searchCommunities(name, new Callback<List<Community>>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(List<Community> communities) {
                getView().showCommunities(communities, null);
            }

            @Override
            public void onError(ErrorInfo error) {
                getView().showCommunities(null, error);
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onException(Exception exception) {
                ErrorHandler.handle(this, exception);
            }
        });
    }
}
