package app.language.lookup;

import com.app.learning.english.model.Language;
import com.app.learning.english.provider.Provider;

public class LanguageFinder {

    private Provider provider;

    public LanguageFinder() {
    }

    /**
     * The Provider is created on the first lookup and reused after that. Returns the first
     * language whose id is equal, or null when none matches.
     */
    public Language findById(String id) {
        if (null == provider) {
            provider = new Provider();
        }

        for (Language language : provider.getLanguages()) {
            if (language.getId().equals(id)) {
                return language;
            }
        }

        return null;
    }
}
