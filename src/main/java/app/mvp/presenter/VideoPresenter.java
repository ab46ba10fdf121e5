/*
 * Loads videos from a VideoModel and forwards them to the VideoView. Loading is shown on start;
 * success passes the list with a null error, failure passes null with the ErrorInfo, and
 * exceptions go to ErrorHandler.
 */
package app.mvp.presenter;

import app.mvp.contract.VideoDataSource;
import app.mvp.contract.VideoPresenterContract;
import app.mvp.contract.VideoView;

import com.app.learning.english.home.model.VideoModel;
import com.app.learning.english.model.Video;
import com.wg.common.BasePresenter;
import com.wg.common.ErrorHandler;
import com.wg.common.RequestCallback;
import com.wg.common.ErrorInfo;

import java.util.List;

public class VideoPresenter extends BasePresenter<VideoView> implements VideoPresenterContract {

    /**
     * A fresh VideoModel per presenter; each loadVideos call makes a new anonymous callback that
     * reads getView() when results arrive.
     */
    private VideoDataSource dataSource = new VideoModel();

    public void loadVideos() {
        dataSource.loadVideos(new RequestCallback<List<Video>>() {
            @Override
            public void onStart() {
                getView().showLoading();
            }

            @Override
            public void onSuccess(List<Video> videos) {
                getView().showVideos(videos, null);
            }

            @Override
            public void onFailure(ErrorInfo error) {
                getView().showVideos(null, error);
            }

            @Override
            public void onException(Exception e) {
                // this is the callback, not the presenter.
                ErrorHandler.handle(this, e);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
