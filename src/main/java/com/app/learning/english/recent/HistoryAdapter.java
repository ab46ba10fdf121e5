/*
 * Shows visited phrases as rows with a name, English text, a play count and the visit time, and
 * reports row taps to an OnHistoryClickListener. The adapter keeps its own list, which setItems
 * refills and getItems exposes. Each bind reads from that list by position and sets the row's
 * click handler again.
 */
package com.app.learning.english.recent;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.learning.english.model.Language;
import com.english.bianeng.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter {
    private OnHistoryClickListener listener;
    /**
     * Never null: setItems only clears and refills it, so callers of getItems always get this same
     * live list.
     */
    private List<Language> items = new ArrayList<>();
    public interface OnHistoryClickListener {
        void onItemClick(Language data);
    }

    public HistoryAdapter(OnHistoryClickListener listener) {
        this.listener = listener;
    }
    
    public List<Language> getItems() {
        // Returns the live list, not a copy; changes made through it are not announced to the
        // RecyclerView.
        return items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HistoryViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.language_item_layout, parent, false));
    }

    public void setItems(List<Language> languages) {
        // Copies into the owned list so later changes to the caller's list don't affect the rows;
        // null or empty input leaves the list empty.
        items.clear();
        if(languages != null && !languages.isEmpty()) {
            items.addAll(languages);
        }
        notifyDataSetChanged();
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof HistoryViewHolder) {
            HistoryViewHolder viewHolder = (HistoryViewHolder) holder;
            viewHolder.bind(position);
        }
    }
    
    private class HistoryViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView englishView;
        private TextView countView;
        private TextView timeView;
        private View itemView;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
            englishView = itemView.findViewById(R.id.english);
            countView = itemView.findViewById(R.id.count);
            timeView = itemView.findViewById(R.id.time);
            this.itemView = itemView;
        }
        
        public void bind(int index) {
            Language language = items.get(index);
            if(language == null)
                return;
            
            titleView.setText(language.getName());
            englishView.setText(language.getEn());
            int count = (int)(Math.random() * 10000) + 10000;
            countView.setText(String.format("共%d次播放", count));
            long time = language.getTime();
            // A time of zero or less blanks the field; otherwise it is formatted in the device's
            // default time zone.
            if(time <= 0)
                timeView.setText(null);
            else
                timeView.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time)));
            // Set on every bind so a recycled row reports the phrase it now shows, not the one it
            // showed before.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null) {
                        listener.onItemClick(language);
                    }
                }
            });
        }
    }
}
