/*
 * Loads a mixed list of objects through RecommendModel's loadMixedItems and shows it on the
 * ObjectView. Each success stores the list and hands the same reference to the view.
 */
package app.mvp.presenter;

import app.mvp.contract.CommunityDataSource;
import app.mvp.contract.ObjectPresenterContract;
import app.mvp.contract.ObjectView;

import com.app.learning.english.home.model.RecommendModel;
import com.wg.common.BasePresenter;
import com.wg.common.ErrorHandler;
import com.wg.common.RequestCallback;
import com.wg.common.ErrorInfo;

import java.util.List;

public class ObjectPresenter extends BasePresenter<ObjectView> implements ObjectPresenterContract {

    /**
     * Typed as CommunityDataSource because that interface declares loadMixedItems.
     */
    private CommunityDataSource dataSource = new RecommendModel();

    /**
     * Null until a success; each success overwrites it, even with a null or empty list.
     */
    private List<Object> objects;

    public void loadObjects() {
        dataSource.loadMixedItems(new RequestCallback<List<Object>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(List<Object> objects) {
                ObjectPresenter.this.objects = objects;
                getView().showObjects(objects, null);
            }

            @Override
            public void onFailure(ErrorInfo error) {

            }

            @Override
            public void onException(Exception e) {
                // Exceptions skip the view and go to ErrorHandler with the callback.
                ErrorHandler.handle(this, e);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
