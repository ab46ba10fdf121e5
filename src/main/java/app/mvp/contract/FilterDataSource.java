/*
 * Supplies the filter list, and the language list for a given id, each through a RequestCallback.
 */
package app.mvp.contract;

import com.app.learning.english.model.FilterItem;
import com.app.learning.english.model.Language;
import com.wg.common.RequestCallback;

import java.util.List;

public interface FilterDataSource {

    void loadFilters(RequestCallback<List<FilterItem>> callback);

    void loadLanguages(String id, RequestCallback<List<Language>> callback);
}
