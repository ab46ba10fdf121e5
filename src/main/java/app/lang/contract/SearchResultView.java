/*
 * View side of language search, which receives either a result list or an error to display.
 */
package app.lang.contract;

import com.app.learning.english.model.Language;
import com.wg.common.BaseView;
import com.wg.common.ErrorInfo;

import java.util.List;

public interface SearchResultView extends BaseView {
    public void showResults(List<Language> res, ErrorInfo error);
}
