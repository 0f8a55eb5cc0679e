/*
 * Shows each blacklisted entry as a row with its path and a remove button, and reports remove
 * clicks to the listener given at construction. The adapter holds its own list, which setItems
 * refills and getItems exposes. getItemCount, getItemId, onBindViewHolder and the click handler
 * all index that one list by position. Stable ids let RecyclerView match rows to entries across
 * full refreshes.
 */
package com.pelvefen.music.ui.blacklist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvefen.music.R;
import com.pelvefen.music.database.BlacklistEntry;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for blacklist items.
 */
public final class BlacklistAdapter extends RecyclerView.Adapter<BlacklistAdapter.ViewHolder> {
   
    /**
     * Owned by the adapter. setItems empties and refills this list rather than replacing it, so
     * the reference returned by getItems keeps showing the current contents.
     */
    private ArrayList<BlacklistEntry> items;
    private final OnBlacklistClickListener listener;

    public BlacklistAdapter(OnBlacklistClickListener listener) {
        super();
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
        // With stable ids on, getItemId must return a distinct, unchanging id for each entry; here
        // that is the entry's own id.
        this.setHasStableIds(true);
        this.items = new ArrayList<>();
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getId();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns the live list, not a copy, so changing it directly does not notify the adapter.
     */
    public final ArrayList<BlacklistEntry> getItems() {
        return items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final ViewHolder holder = new ViewHolder(inflater.inflate(R.layout.item_blacklist, parent,
                false));
        // The listener is set once per holder here rather than on each bind, so recycled rows
        // never gain extra listeners.
        holder.getRemoveButton().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        // The position is read at click time so it matches the current list even
                        // if rows moved after binding. NO_POSITION means the holder is no longer
                        // tied to a row, and the click is dropped.
                        int position = holder.getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            listener.onBlacklistClick(items.get(position));
                        }
                    }
                });
        return holder;
    }

    public final void setItems(List<BlacklistEntry> value) {
        Intrinsics.checkNotNullParameter(value, "value");
        items.clear();
        items.addAll(value);
        // Rebinds every row, since no per-item change is worked out.
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.getTitleView().setText(items.get(position).getPath());
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView titleView;
        private final ImageView removeButton;

        public ViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            // Both views are looked up once per holder. If an id is missing, the null check fails
            // and throws right away.
            View textView = itemView.findViewById(R.id.text);
            Intrinsics.checkNotNullExpressionValue(textView, "itemView.findViewById(R.id.text)");
            titleView = (TextView) textView;
            View removeView = itemView.findViewById(R.id.remove);
            Intrinsics.checkNotNullExpressionValue(removeView, "itemView.findViewById(R.id.remove)");
            removeButton = (ImageView) removeView;
        }

        public final ImageView getRemoveButton() {
            return removeButton;
        }

        public final TextView getTitleView() {
            return titleView;
        }
    }

    /**
     * Notified when the remove button of a blacklist item has been clicked.
     */
    public interface OnBlacklistClickListener {

        /**
         * Called with the item whose remove button has been clicked.
         */
        void onBlacklistClick(BlacklistEntry blacklistItem);
    }
}
