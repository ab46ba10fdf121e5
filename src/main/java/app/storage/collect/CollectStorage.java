/*
 * Persists the ids a user has collected as one JSON string list in preferences, under a key built
 * from the current user's id. Every public call reads the list afresh from the store, and each
 * change writes the whole list back. The callbacks run synchronously before the method returns.
 */
package app.storage.collect;

import android.text.TextUtils;

import com.app.learning.english.services.UserManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wg.common.support.PrefsStore;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CollectStorage {
    private CollectStore store;

    public CollectStorage() {
        store = new CollectStore();
    }


    public List<String> getCollectedIds() {
        return store.getIds();
    }

    public interface ActionCallback {
        void onDone(int action);
    }

    /**
     * Reports action 0 after removal whether or not the id was present; collect reports 1 the same
     * way.
     */
    public void uncollect(String id, ActionCallback callback) {
        store.removeId(id);
        if (callback != null)
            callback.onDone(0);
    }

    public interface CheckCallback {
        void onChecked(boolean collected);
    }

    /**
     * A missing stored list counts as not collected.
     */
    public void checkCollected(String id, CheckCallback callback) {
        List<String> ids = store.getIds();
        if (ids == null) {
            if (callback != null) callback.onChecked(false);
        } else {
            if (callback != null) callback.onChecked(ids.contains(id));
        }
    }

    public void collect(String id, ActionCallback callback) {
        store.addId(id);
        if (callback != null)
            callback.onDone(1);
    }


    // Keeps the current user's collected ids as a JSON list.
    private class CollectStore extends PrefsStore {

        /**
         * The preference store is named after the logged-in user's id, or null when nobody is
         * logged in.
         */
        @Override
        protected String getStoreName() {
            return UserManager.getInstance().isLoggedIn() ? UserManager.getInstance().getCurrentUser().id : null;
        }

        /**
         * Returns null rather than an empty list when nothing is stored, so callers must check for
         * null; each call parses a new list.
         */
        public List<String> getIds() {
            String jsonStrings = getString(storageKey());
            if (TextUtils.isEmpty(jsonStrings)) {
                return null;
            } else {
                Type stringlist = new TypeToken<List<String>>() {
                }.getType();
                return new Gson().fromJson(jsonStrings, stringlist);
            }

        }

        /**
         * Keeps ids unique: an id already present is not added again and nothing is written.
         */
        public void addId(String id) {
            List<String> ids = getIds();
            if (ids == null) {
                ids = new ArrayList<>();
            }
            if (!ids.contains(id)) {
                ids.add(id);
                save(ids);
            }
        }

        private void save(List<String> ids) {
            String json = new Gson().toJson(ids);
            put(storageKey(), json);
        }

        /**
         * Writes only when the id was present, so removing an unknown id leaves storage untouched.
         */
        public void removeId(String id) {
            List<String> ids = getIds();
            if (ids == null) {
                ids = new ArrayList<>();
            }
            if (ids.contains(id)) {
                ids.remove(id);
                save(ids);
            }
        }

        private String storageKey() {
            return "collects-" + UserManager.getInstance().getCurrentUser().id;
        }
    }
}
