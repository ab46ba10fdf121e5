/*
 * Loads news from a NewsModel and forwards it to the NewsView: loading is shown on start, then
 * either the list with a null error or null with the ErrorInfo. Exceptions go to ErrorHandler with
 * the callback as its first argument.
 */
package app.mvp.presenter;

import app.mvp.contract.NewsDataSource;
import app.mvp.contract.NewsPresenterContract;
import app.mvp.contract.NewsView;

import com.app.learning.english.home.model.News;
import com.app.learning.english.home.model.NewsModel;
import com.wg.common.BasePresenter;
import com.wg.common.ErrorHandler;
import com.wg.common.RequestCallback;
import com.wg.common.ErrorInfo;

import java.util.List;

public class NewsPresenter extends BasePresenter<NewsView> implements NewsPresenterContract {

    public void loadNews() {
        dataSource.loadNews(new RequestCallback<List<News>>() {
            @Override
            public void onStart() {
                getView().showLoading();
            }

            @Override
            public void onSuccess(List<News> news) {
                getView().showNews(news, null);
            }

            @Override
            public void onFailure(ErrorInfo error) {
                getView().showNews(null, error);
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

    /**
     * Initialized at construction, before loadNews can run, even though declared after it; each
     * loadNews call uses a new callback.
     */
    private NewsDataSource dataSource = new NewsModel();
}
