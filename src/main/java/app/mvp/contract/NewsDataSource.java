/*
 * Supplies the news list through a RequestCallback; NewsModel implements this interface.
 */
package app.mvp.contract;

import com.app.learning.english.home.model.News;
import com.wg.common.RequestCallback;

import java.util.List;

public interface NewsDataSource {

    void loadNews(RequestCallback<List<News>> callback);
}
