/*
 * Base RecyclerView adapter that owns the Language list. setItems replaces the list and refreshes
 * every row, and getItemCount reads its size; subclasses create and bind the rows and report taps
 * to listener.
 */
package app.ui.base;

import android.support.v7.widget.RecyclerView;

import com.app.learning.english.model.Language;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a list of Language items and the listener a tapped row reports to; subclasses make and
 * bind the rows.
 */
public abstract class BaseSelectAdapter extends RecyclerView.Adapter {

    protected ItemClickListener listener;
    private List<Language> items = new ArrayList<>();

    public BaseSelectAdapter(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The adapter's own list, not a copy.
     */
    public List<Language> getItems() {
        return items;
    }

    /**
     * Copies the given items in place of the current ones. Null or empty clears the list.
     */
    public void setItems(List<Language> languages) {
        // Clearing comes first, so passing getItems() itself empties the list, because it is the
        // same object.
        items.clear();
        if (languages != null && !languages.isEmpty()) {
            items.addAll(languages);
        }
        // Refreshes all rows even when the list was empty before and after.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface ItemClickListener {
        void onItemClick(Language language);
    }
}
