/*
 * Abstracts where languages come from; results arrive through a ResultCallback.
 */
package app.ui.contract;

import com.app.learning.english.model.Language;
import com.wg.common.ResultCallback;

import java.util.List;

public interface LanguageLoader {

    void load(ResultCallback<List<Language>> callback);
}
