/*
 * Displays search results as rows of language name and English text, each reporting its Language
 * to an OnLanguageClickListener when tapped. The adapter owns its list: setLanguages copies the
 * given entries in and redraws, and binding reads only from that internal list.
 */
package app.ui.search;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.learning.english.model.Language;
import com.english.bianeng.R;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Language> languages;
    private OnLanguageClickListener listener;

    public SearchAdapter(OnLanguageClickListener listener) {
        this.languages = new ArrayList<>();
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return languages == null ? 0 : languages.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new SearchViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.search_item_layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof SearchViewHolder) {
            SearchViewHolder holder = (SearchViewHolder) viewHolder;
            holder.bind(i);
        }
    }

    /**
     * Replaces all rows with a copy of the argument, so later edits to the caller's list do not
     * show until this is called again. A null or empty list clears the adapter and still triggers
     * a redraw.
     */
    public void setLanguages(List<Language> languages) {
        this.languages.clear();
        if (languages != null && !languages.isEmpty()) {
            this.languages.addAll(languages);
        }
        notifyDataSetChanged();
    }

    private class SearchViewHolder extends RecyclerView.ViewHolder {

        private View itemView;
        private TextView titleView;
        private TextView subTitleView;
        private View lineView;

        public SearchViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.titleView = itemView.findViewById(R.id.title);
            this.subTitleView = itemView.findViewById(R.id.sub_title);
            this.lineView = itemView.findViewById(R.id.line);
        }

        public void bind(int i) {
            final Language language = languages.get(i);
            // A null entry is skipped entirely, leaving the recycled row's previous text, divider
            // and click listener.
            if (language == null) return;
            // Only the final row hides its divider; in a list of four, that is index 3.
            lineView.setVisibility(i == languages.size() - 1 ? View.GONE : View.VISIBLE);
            titleView.setText(language.getName());
            subTitleView.setText(language.getEn());
            // Set again on each bind so recycled rows report their current language.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onLanguageClick(language);
                    }
                }
            });
        }
    }

    public interface OnLanguageClickListener {
        void onLanguageClick(Language language);
    }
}
