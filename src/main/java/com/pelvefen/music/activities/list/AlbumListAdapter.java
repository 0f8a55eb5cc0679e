/*
 * Lays out albums in a grid below header rows, using the shared list adapter's image loading and
 * binding. Each new holder gets a card handler and a menu handler. Both convert the holder's
 * adapter position into an index in the item list and pass the album to the album click listener.
 */
package com.pelvefen.music.activities.list;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.pelvefen.music.R;
import com.pelvefen.music.album.holder.AlbumGridItemHolder;
import com.pelvefen.music.diff.AlbumDiffCallback;
import com.pelvefen.music.fragments.base.ItemClickListener;
import com.pelvefen.music.fragments.main.albums.AlbumClickListener;
import com.pelvefen.music.models.Album;

public final class AlbumListAdapter extends BaseListAdapter<Album> {
    private final AlbumClickListener itemClickListener;

    public AlbumListAdapter(RequestManager requestManager, ItemClickListener<Album> mListener, AlbumClickListener itemClickListener) {
        // Passes the album animation and 60 as the grid count to the shared adapter, and keeps the
        // album listener apart from the generic one.
        super(requestManager, mListener, R.anim.a6, 60);
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        AlbumGridItemHolder holder = AlbumGridItemHolder.Companion.newInstance(parent);

        holder.getBinding().albumCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {

                // Adapter positions include the header rows
                Album item = getItems().get(holder.getAdapterPosition() - getHeaderItemCount());
                itemClickListener.onAlbumClick(item);
            }
        });
        holder.getBinding().menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (getDisplayedItems().isEmpty()) {
                    // The menu path goes through the generic ItemClickListener type, so the item
                    // is handed over as a plain Object.
                    com.pelvefen.music.fragments.base.ItemClickListener clickListener = itemClickListener;
                    Object item = getItems().get(holder.getAdapterPosition() - getHeaderItemCount());
                    clickListener.onMenuClick(item);
                }
            }
        });
        return holder;
    }

    @Override
    public AlbumDiffCallback createEmptyView() {
        // A new callback instance is built on every call.
        return new AlbumDiffCallback();
    }
}
