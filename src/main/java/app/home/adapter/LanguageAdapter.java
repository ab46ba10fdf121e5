/*
 * Displays Language entries as one section of a vlayout delegate adapter, drawn on a rounded
 * half-height background. Each row shows a name, an English label, a random play figure and a
 * fixed date. Taps go to OnLanguageClickListener. createLayoutHelper sets the section's look,
 * setLanguages replaces the contents and refreshes, and bind reads rows by position from that same
 * internal list.
 */
package app.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.learning.english.ui.base.adapter.BackgroundLayoutHelper;
import app.learning.english.ui.base.adapter.BaseDelegateAdapter;

import com.alibaba.android.vlayout.LayoutHelper;
import com.app.learning.english.model.Language;
import com.english.bianeng.R;
import com.wg.common.support.ActivityTracker;

import java.util.ArrayList;
import java.util.List;

public class LanguageAdapter extends BaseDelegateAdapter {

    private List<Language> languages;
    private OnLanguageClickListener listener;

    public LanguageAdapter(OnLanguageClickListener listener) {
        this.languages = new ArrayList<>();
        this.listener = listener;
    }

    @Override
    public LayoutHelper createLayoutHelper() {
        BackgroundLayoutHelper helper = new BackgroundLayoutHelper();
        helper.setBackgroundResource(R.drawable.home_function_half_background);
        // No context is passed in here, so the radius is read through ActivityTracker's app
        // context. getAppContext() must already return a context when the layout helper is
        // created.
        int cornerRadius = ActivityTracker.getInstance().getAppContext().getResources().getDimensionPixelSize(R.dimen.qb_px_15);
        // The same radius is applied to all four corners.
        helper.setRadii(cornerRadius, cornerRadius, cornerRadius, cornerRadius);
        return helper;
    }

    /**
     * Returns the live internal list rather than a copy. Edits made through it skip
     * notifyDataSetChanged, so the rows stay stale until something else sends a notice.
     */
    public List<Language> getLanguages() {
        return languages;
    }

    @Override
    public int getItemCount() {
        return languages == null ? 0 : languages.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LanguageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.language_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LanguageViewHolder) {
            ((LanguageViewHolder) holder).bind(position);
        }
    }

    /**
     * Copies the given elements into the internal list. Null or empty input leaves the section
     * with no rows.
     */
    public void setLanguages(List<Language> languages) {
        this.languages.clear();
        if (languages != null && !languages.isEmpty()) {
            this.languages.addAll(languages);
        }
        notifyDataSetChanged();
    }

    private class LanguageViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private TextView englishView;
        private TextView timeView;
        private TextView countView;

        private View rootView;

        public LanguageViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
            englishView = itemView.findViewById(R.id.english);
            countView = itemView.findViewById(R.id.count);
            timeView = itemView.findViewById(R.id.time);
            rootView = itemView;
        }

        public void bind(int position) {
            final Language item = languages.get(position);
            // A null entry leaves the recycled row's old contents in place.
            if (item == null) return;
            titleView.setText(item.getName());
            englishView.setText(item.getEn());
            // The play count shown is a random figure between 10000 and 19999
            int readCount = (int) (Math.random() * 10000) + 10000;
            // For example, a random value of 0.5 gives (int)(5000) + 10000 = 15000, shown as
            // "共15000次播放".
            countView.setText(String.format("共%d次播放", readCount));
            // The date is the same fixed text for every row, whatever the item.
            timeView.setText("2020-11-10");
            // A new click listener is attached on each bind and captures this row's Language, so a
            // recycled row reports its current item.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onLanguageClick(item);
                    }
                }
            });
        }
    }

    public interface OnLanguageClickListener {

        void onLanguageClick(Language language);
    }
}
