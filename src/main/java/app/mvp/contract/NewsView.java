/*
 * Displays news; NewsPresenter passes either the list and null, or null and an ErrorInfo.
 */
package app.mvp.contract;

import com.app.learning.english.home.model.News;
import com.wg.common.BaseView;
import com.wg.common.ErrorInfo;

import java.util.List;

public interface NewsView extends BaseView {

    void showNews(List<News> news, ErrorInfo error);
}
