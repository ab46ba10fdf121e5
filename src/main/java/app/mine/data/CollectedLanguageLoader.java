/*
 * Turns the current user's stored collected ids into the matching Language objects from the
 * provider and reports them through a callback.
 */
package app.mine.data;

import app.storage.collect.CollectStorage;
import app.ui.contract.LanguageLoader;

import com.app.learning.english.model.Language;
import com.app.learning.english.provider.Provider;
import com.wg.common.ErrorInfo;
import com.wg.common.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class CollectedLanguageLoader implements LanguageLoader {
    private Provider provider;
    private CollectStorage collectStorage;

    /**
     * Provider and storage are created on the first call and reused afterwards. If no ids are
     * stored, only onError is called, with code -1. Otherwise the output keeps the provider's
     * order, so ids [b, a] over languages a, b, c yield [a, b].
     */
    @Override
    public void load(ResultCallback<List<Language>> callback) {
        if (provider == null) {
            provider = new Provider();
        }
        if (collectStorage == null) {
            collectStorage = new CollectStorage();
        }
        List<String> collects = collectStorage.getCollectedIds();
        if (collects == null || collects.isEmpty()) {
            if (callback != null) {
                callback.onError(new ErrorInfo(-1, "空"));
            }
        } else {
            List<Language> ins = provider.getLanguages();
            List<Language> outs = new ArrayList<>();
            for (Language in : ins) {
                if (collects.contains(in.getId())) {
                    outs.add(in);
                }
            }
            if (callback != null) {
                callback.onSuccess(outs);
            }
        }
    }
}
