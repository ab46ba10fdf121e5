/*
 * Asks a BingImageModel for an image URL and passes it to the attached BingImageView. A failure
 * reaches the view as a null URL, so showBingImage must accept null; exceptions go to ErrorHandler
 * instead of the view.
 */
package app.mvp.presenter;

import app.mvp.contract.BingImageDataSource;
import app.mvp.contract.BingImagePresenterContract;
import app.mvp.contract.BingImageView;

import com.app.learning.english.home.model.BingImageModel;
import com.wg.common.BasePresenter;
import com.wg.common.ErrorHandler;
import com.wg.common.RequestCallback;
import com.wg.common.ErrorInfo;

public class BingImagePresenter extends BasePresenter<BingImageView> implements BingImagePresenterContract {

    public void loadImage() {
        dataSource.loadBingImageUrl(new RequestCallback<String>() {
            @Override
            public void onSuccess(String url) {
                getView().showBingImage(url);
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(ErrorInfo error) {
                getView().showBingImage(null);
            }

            @Override
            public void onException(Exception e) {
                // this is the anonymous callback, not the presenter.
                ErrorHandler.handle(this, e);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Field initializers run at construction, so this is set before loadImage can run despite
     * being declared below it.
     */
    private BingImageDataSource dataSource = new BingImageModel();
}
