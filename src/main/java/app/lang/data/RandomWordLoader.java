/*
 * Builds a list of 100 language names picked at random from the provider and hands it to the
 * callback synchronously. Each draw goes through pickRandomLanguage, which draws again until it
 * finds a language not already in the chosen list.
 */
package app.lang.data;

import app.lang.contract.WordListLoader;

import com.app.learning.english.model.Language;
import com.app.learning.english.provider.Provider;
import com.wg.common.DataCallback;
import com.wg.common.ErrorInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 随机选取100个语言，返回它们的名称列表
 */

public class RandomWordLoader implements WordListLoader {
    private Provider provider;

    @Override
    public void loadWords(DataCallback<List<String>> callback) {
        if (provider == null) {
            provider = new Provider();
        }

        List<Language> wordList = new ArrayList<>();
        List<String> words = new ArrayList<>();

        for (int i = 0; i < 100; ++i) {
            double r = Math.random();
            double total = provider.getLanguages().size();
            // r is in [0,1), so the index falls in 0..size-1; with 50 languages and r = 0.37, the
            // index is 18.
            int index = (int) (r * total);
            wordList.add(pickRandomLanguage(index, wordList));
        }

        for (Language w : wordList) {
            words.add(w.getName());
        }

        if (words.isEmpty()) {
            if (callback != null) {
                callback.onFailure(new ErrorInfo(-1, "空~"));
            }
        } else {
            if (callback != null) {
                callback.onSuccess(words);
            }
        }
    }

    /**
     * Calls itself with a fresh random index until the language is not already in list, as judged
     * by equals.
     */
    private Language pickRandomLanguage(int index, List<Language> list) {
        Language language = provider.getLanguages().get(index);
        //如果已经选过，再随机选一次
        if (list.contains(language)) {
            double r = Math.random();
            double total = provider.getLanguages().size();
            index = (int) (r * total);
            return pickRandomLanguage(index, list);
        }

        return language;
    }
}
