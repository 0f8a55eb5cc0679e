/*
 * Feeds a RecyclerView of playlists that begins with header rows, built on SortHeaderAdapter. View
 * type 0 becomes a header whose play and shuffle cards report to HeaderListener, and other types
 * are left to the base class. Item rows are list or grid layouts bound through BaseItemViewHolder
 * with the Glide request manager. Each row's menu button sends that row's playlist to the
 * ResultCallback. Grid cards also get a play button handled by GridPlayClickListener. Row
 * positions map to items by subtracting getHeaderItemCount(), here 2.
 */
package com.pelvefen.music.playlist;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.pelvefen.music.R;
import com.pelvefen.music.databinding.PlaylistGridItemBinding;
import com.pelvefen.music.databinding.PlaylistHeaderBinding;
import com.pelvefen.music.databinding.PlaylistItemBinding;
import com.pelvefen.music.fragments.base.ResultCallback;
import com.pelvefen.music.models.Playlist;
import com.pelvefen.music.options.PlaylistOption;
import com.pelvefen.music.playlist.base.LayoutMode;
import com.pelvefen.music.playlist.base.SelectionAdapter;
import com.pelvefen.music.playlist.base.SortHeaderAdapter;
import com.pelvefen.music.sort.SortOptions;
import com.pelvefen.music.sort.SortWrapper;

import java.util.List;

public final class PlaylistSortHeaderAdapter extends SortHeaderAdapter<Playlist, SortOptions.ArtistSortOption> {
    private final RequestManager requestManager;
    private final ResultCallback<Playlist> callback;
    private final PlaylistSortHeaderAdapter.HeaderListener headerListener;

    public PlaylistSortHeaderAdapter(GridLayoutManager layoutManager,
                                     RequestManager requestManager,
                                     SelectionAdapter.ItemClickListener<Playlist> listener,
                                     PlaylistActionListener sortListener,
                                     ResultCallback<Playlist> callback,
                                     SortWrapper<SortOptions.ArtistSortOption> sortOption,
                                     HeaderListener headerListener) {
        // The base class takes the layout manager, item click listener, sort action listener and
        // current sort option. The request manager, result callback and header listener are kept
        // here for binding and clicks.
        super(layoutManager, listener, sortListener, sortOption);
        this.requestManager = requestManager;
        this.callback = callback;
        this.headerListener = headerListener;
    }

    @Override
    public int getHeaderPosition() {
        return 0;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // View type 0 is the header with the two action cards
        if(viewType == 0) {
            PlaylistHeaderBinding binding = PlaylistHeaderBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false);
            holder = new PlaylistHeaderViewHolder(binding);
        } else {
            // Any non-zero view type is created by the base adapter.
            holder = super.onCreateHolder(parent, viewType);
        }
        return holder;
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, Playlist item,
                           int position, List<Object> payloads) {
        // The cast means every row bound here must be a BaseItemViewHolder from
        // onCreateItemViewHolder, or a ClassCastException is thrown. Selection state is applied
        // after the data bind.
        Log.d("PLAYLISTNAME",item.getName()+" "+position);
        ((BaseItemViewHolder) holder).bind(item, requestManager);
        bindSelection(holder, item);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        BaseItemViewHolder holder;
         // Any view type other than the grid value gets the single-row layout. Only grid cards get
         // a play button wired to GridPlayClickListener.
         if(viewType != LayoutMode.GRID.getValue()) {
            PlaylistItemBinding binding = PlaylistItemBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent,
                    false);
             holder = new FileViewHolder(binding);
         } else {
            PlaylistGridItemBinding binding = PlaylistGridItemBinding.inflate(
                    LayoutInflater.from( parent.getContext()),
                    parent, false);
            PlaylistGridItemViewHolder gridHolder = new PlaylistGridItemViewHolder(binding);
            holder = gridHolder;
            gridHolder.getBinding().fab.setOnClickListener(
                    new GridPlayClickListener(gridHolder, this)
                );
        }

        // The menu listener reads the holder's adapter position when clicked, not when created, so
        // a recycled or moved row reports its current playlist. With two headers, position 4
        // reports item 2.
        BaseItemViewHolder itemHolder = holder;
        holder.getMenuView().setOnClickListener(view -> {
            PlaylistSortHeaderAdapter.this.callback.onResult((PlaylistSortHeaderAdapter.this).getItems().get(itemHolder.getAdapterPosition()-getHeaderItemCount()));
        });

        return holder;
    }

    @Override
    public PlaylistOption createDefaultOption() {
        return new PlaylistOption();
    }

    @Override
    public int getHeaderItemCount() {
        // Two leading rows count as non-items. Every position-to-item conversion here and in
        // GridPlayClickListener subtracts this value, so changing it shifts every lookup.
        return 2;
    }

    @Override
    protected void onBindHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // The base bind runs first. Header card listeners are then set again on each bind, each
        // time replacing the previous listener on that card.
        super.onBindHolder(holder, position, payloads);
        if(holder instanceof PlaylistHeaderViewHolder) {
            PlaylistHeaderViewHolder playlistHeaderViewHolder = (PlaylistHeaderViewHolder)holder;
            playlistHeaderViewHolder.getBinding().firstCard.setOnClickListener(view ->{
                 headerListener.onPlayClick();
            });
            playlistHeaderViewHolder.getBinding().secondCard.setOnClickListener(view ->{
                headerListener.onShuffleClick();
            });
        }
    }

    @Override
    public String getSectionTitle(int position) {
        // No section title is given for any position.
        return null;
    }

    /**
     * Called from the header's first card for play and its second card for shuffle.
     */
    public interface HeaderListener {
        void onPlayClick();
        void onShuffleClick();
    }

    @Override
    public int getCountPluralId() {
        // Supplies the plurals resource id to the base adapter.
        return R.plurals.p;
    }
}
