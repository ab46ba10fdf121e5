/*
 * Supplies a mixed object list, two filter lists and two community lists, each through a
 * RequestCallback. CommunityPresenter uses the filter and community loaders; ObjectPresenter uses
 * loadMixedItems.
 */
package app.mvp.contract;

import com.app.learning.english.community.model.Community;
import com.app.learning.english.model.FilterItem;
import com.wg.common.RequestCallback;

import java.util.List;

public interface CommunityDataSource {

    void loadMixedItems(RequestCallback<List<Object>> callback);

    void loadFirstFilters(RequestCallback<List<FilterItem>> callback);

    void loadSecondFilters(RequestCallback<List<FilterItem>> callback);

    void loadFirstCommunities(RequestCallback<List<Community>> callback);

    void loadSecondCommunities(RequestCallback<List<Community>> callback);
}
