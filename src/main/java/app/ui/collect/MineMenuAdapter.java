/*
 * Lists the personal menu entries and forwards each tapped MineMenuItem to a MenuClickListener.
 * The list is empty until refresh is called, which rebuilds it from the login state and redraws
 * everything. Binding then fills each row's icon, title, arrow and optional content text.
 */
package app.ui.collect;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.mine.data.MineMenuItem;

import com.app.learning.english.services.UserManager;
import com.english.bianeng.R;
import com.wg.common.support.ActivityTracker;
import com.wg.common.support.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class MineMenuAdapter extends RecyclerView.Adapter {

    private List<MineMenuItem> menuItems;
    private MenuClickListener listener;

    public MineMenuAdapter(MenuClickListener listener) {
        this.listener = listener;
        this.menuItems = new ArrayList<>();
    }

    /**
     * Builds a new list in a fixed order: Collect, privacy protocol, user protocol and version,
     * then sign-out only when logged in. That gives 5 rows for a logged-in user and 4 otherwise.
     * Call this again after login or logout so the sign-out row matches the state.
     */
    public void refresh() {
        menuItems = new ArrayList<>();
        menuItems.add(MineMenuItem.Collect);
        menuItems.add(MineMenuItem.PrivacyProtocol);
        menuItems.add(MineMenuItem.UserProtocol);
        menuItems.add(MineMenuItem.AppVersion);
        if (UserManager.getInstance().isLoggedIn()) {
            menuItems.add(MineMenuItem.SignOut);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return menuItems.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MenuViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mine_item_menu_layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof MenuViewHolder) {
            MenuViewHolder holder = (MenuViewHolder) viewHolder;
            holder.bind(i);
        }
    }

    public interface MenuClickListener {
        void onMenuClick(MineMenuItem item);
    }

    private class MenuViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private TextView contentView;
        private ImageView iconView;
        private View arrowView;
        private View itemView;

        public MenuViewHolder(View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.title);
            this.contentView = itemView.findViewById(R.id.content);
            this.iconView = itemView.findViewById(R.id.image);
            this.arrowView = itemView.findViewById(R.id.arrow);
            this.itemView = itemView;
        }

        private void bind(int i) {
            final MineMenuItem item = menuItems.get(i);
            titleView.setText(item.title);
            iconView.setImageResource(item.iconRes);
            // Sign-out and version rows show no arrow; every other row shows one.
            if (item == MineMenuItem.SignOut || item == MineMenuItem.AppVersion) {
                arrowView.setVisibility(View.GONE);
            } else {
                arrowView.setVisibility(View.VISIBLE);
            }
            if (item == MineMenuItem.AppVersion) {
                // Only the version row has content text, built from the app's version name through
                // the tracked application context.
                contentView.setText("当前版本v" + AppUtils.getVersionName(ActivityTracker.getInstance().getAppContext()));
            } else {
                // Clearing matters because holders are recycled; without it, another row could
                // keep the version text.
                contentView.setText(null);
            }
            // Captures the item bound now, so clicks report the row's current entry.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onMenuClick(item);
                }
            });
        }


    }

}
