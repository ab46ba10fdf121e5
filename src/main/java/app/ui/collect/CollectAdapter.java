/*
 * Shows collected languages as rows holding the language name and its English text, and hands the
 * tapped Language to the click listener held by BaseSelectAdapter. The item list comes from the
 * base class through getItems.
 */
package app.ui.collect;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ui.base.BaseSelectAdapter;

import com.app.learning.english.model.Language;
import com.english.bianeng.R;

public class CollectAdapter extends BaseSelectAdapter {


    public CollectAdapter(ItemClickListener listener) {
        super(listener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new CollectViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.collect_item_layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Only CollectViewHolder is ever created here, so this check always passes.
        if (viewHolder instanceof CollectViewHolder) {
            CollectViewHolder holder = (CollectViewHolder) viewHolder;
            holder.bind(i);
        }
    }

    private class CollectViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView descView;
        private View lineView;
        private View view;

        public CollectViewHolder(View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.title);
            this.descView = itemView.findViewById(R.id.desc);
            this.lineView = itemView.findViewById(R.id.line);
            this.view = itemView;

        }

        public void bind(int i) {
            final Language language = getItems().get(i);
            // A null entry returns before anything is set, so the row keeps whatever the recycled
            // view showed before.
            if (language == null) return;
            titleView.setText(language.getName());
            descView.setText(language.getEn());
            // Hides the divider on the last row only; with three items, row 2 has none.
            lineView.setVisibility(i == getItems().size() - 1 ? View.GONE : View.VISIBLE);
            // The listener is set on every bind so that a recycled row reports its current
            // language.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(language);
                    }
                }
            });
        }
    }
}
