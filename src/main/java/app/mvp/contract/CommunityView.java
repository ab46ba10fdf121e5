/*
 * Receives filter and community lists with an ErrorInfo: CommunityPresenter sends a list and null,
 * or null and the error.
 */
package app.mvp.contract;

import com.app.learning.english.community.model.Community;
import com.app.learning.english.model.FilterItem;
import com.wg.common.BaseView;
import com.wg.common.ErrorInfo;

import java.util.List;

public interface CommunityView extends BaseView {

    void showFilters(List<FilterItem> filters, ErrorInfo error);

    void showCommunities(List<Community> communities, ErrorInfo error);
}
