/*
 * Receives either a language list or an error for display, plus what BaseView declares, such as
 * showLoading.
 */
package app.ui.contract;

import com.app.learning.english.model.Language;
import com.wg.common.ErrorInfo;
import com.wg.common.BaseView;

import java.util.List;

public interface LanguageView extends BaseView {

    void showLanguages(List<Language> languages, ErrorInfo error);
}
