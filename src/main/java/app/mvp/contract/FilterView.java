/*
 * Shows filters and languages; FilterPresenter sends either a list with null error or null with
 * the ErrorInfo.
 */
package app.mvp.contract;

import com.app.learning.english.model.FilterItem;
import com.app.learning.english.model.Language;
import com.wg.common.BaseView;
import com.wg.common.ErrorInfo;

import java.util.List;

public interface FilterView extends BaseView {

    void showFilters(List<FilterItem> filters, ErrorInfo error);

    void showLanguages(List<Language> languages, ErrorInfo error);
}
