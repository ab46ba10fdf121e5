/*
 * Contract for searching languages by a key, delivering the matches through a DataCallback.
 */
package app.lang.contract;

import com.app.learning.english.model.Language;
import com.wg.common.DataCallback;

import java.util.List;

public interface LanguageSearch {
    //查找
    public void search(String key, DataCallback<List<Language>> callback);
}
