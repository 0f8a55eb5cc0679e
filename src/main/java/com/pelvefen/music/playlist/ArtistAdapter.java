/*
 * Shows artists under a single sort header that sits in the first adapter slot, so every item's
 * index is its adapter position minus one. Rows are built as grid or list holders depending on the
 * view type. Binding honours two payloads: one rebinds only the artist, the other adds an image
 * reload. Section titles come from the current sort option.
 */
package com.pelvefen.music.playlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.pelvefen.music.R;
import com.pelvefen.music.databinding.ItemArtistBinding;
import com.pelvefen.music.databinding.ItemArtistListBinding;
import com.pelvefen.music.fragments.base.ResultCallback;
import com.pelvefen.music.header.SortHeaderItem;
import com.pelvefen.music.insets.AlbumArtHelper.AlbumArtLoader;
import com.pelvefen.music.models.Artist;
import com.pelvefen.music.artistimage.ArtistViewHolder;
import com.pelvefen.music.artistimage.BaseArtistHolder;
import com.pelvefen.music.playlist.artistimage.SortHeaderCallback;
import com.pelvefen.music.playlist.base.LayoutMode;
import com.pelvefen.music.playlist.base.SelectionAdapter.ItemClickListener;
import com.pelvefen.music.playlist.base.SortHeaderAdapter;
import com.pelvefen.music.sort.SortOptions;
import com.pelvefen.music.sort.SortWrapper;

import java.util.List;

public final class ArtistAdapter
        extends SortHeaderAdapter<Artist, SortOptions.ArtistAlbumSortOption> {
    private final RequestManager requestManager;
    private final ResultCallback<Artist> listener;

    public ArtistAdapter(GridLayoutManager layoutManager, RequestManager requestManager, PlaylistActionListener sortListener, ResultCallback<Artist> listener, SortWrapper<SortOptions.ArtistAlbumSortOption> sortOptions, ItemClickListener<Artist> mListener)
    {
        super(layoutManager, mListener, sortListener, sortOptions);
        this.requestManager = requestManager;
        this.listener = listener;
    }

    /**
     * Static accessor that the list rows' anonymous click handler uses to reach the result
     * callback.
     */
    public static final ResultCallback getListener(ArtistAdapter adapter) {
        return adapter.listener;
    }

    /**
     * Must agree with getHeaderItemCount: one header at slot 0 pushes every artist down by one
     * position.
     */
    @Override
    public int getHeaderPosition() {
        return 0;
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, Artist item, int position, List<Object> payloads) {
        BaseArtistHolder artistHolder = (BaseArtistHolder) holder;
        // An ascending payload rebinds only the artist data and returns early, so the image and
        // the selection state are left untouched.
        if (payloads.contains(SortHeaderItem.Payloads.ascending())) {
            artistHolder.bindArtist(item);
            return;
        }
        // A sortOption payload reloads the image first and then falls through to the full bind. An
        // empty payload list skips both checks and does a full bind.
        if (payloads.contains(SortHeaderItem.Payloads.sortOption())) {
            artistHolder.bindImage(item, requestManager);
        }
        artistHolder.bindItem(item, requestManager);
        bindSelection(holder, item);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType)
    {
        BaseArtistHolder artistHolder;
        // Any view type other than the grid value gets a list row. Only list rows get a click
        // handler here.
        if (viewType == LayoutMode.GRID.getValue())
        {
            ItemArtistBinding binding = ItemArtistBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            artistHolder = new ArtistViewHolder(binding);
        } else {
            ItemArtistListBinding binding = ItemArtistListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            final SortHeaderCallback listHolder = new SortHeaderCallback(binding);
            listHolder.getBinding().container.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view)
                {
                    // Turns the adapter position into an item index by subtracting the header
                    // count; for example, position 3 becomes item 2.
                    ArtistAdapter.getListener(ArtistAdapter.this).onResult(ArtistAdapter.this.getItems().get(listHolder.getAdapterPosition() - ArtistAdapter.this.getHeaderItemCount()));
                }
            });
            artistHolder = listHolder;
        }
        return artistHolder;
    }

    @Override
    public String getSectionTitle(int position) {
        // Position 0 is the header and gives index -1, so it gets no label, as does any position
        // past the last item.
        int index = position - getHeaderItemCount();
        if ((index >= getItems().size()) || (index < 0)) {
            return null;
        }
        // The label follows the active sort: for NAME it is the formatted name, and for counts it
        // is the number itself, so an artist with 4 albums under ALBUM_COUNT shows "4".
        switch (getSortOption().getSortOption())
        {
            case NAME:
                return AlbumArtLoader.formatSortLabel(getItems().get(index).getActualName());
            case ALBUM_COUNT:
                return String.valueOf(getItems().get(index).getAlbumCount());
            case SONG_COUNT:
                return String.valueOf(getItems().get(index).getSongCount());
            default:
                // Any sort option other than the three handled above throws instead of returning a
                // label.
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    @Override
    public int getHeaderItemCount() {
        return 1;
    }

    @Override
    public int getCountPluralId() {
        return R.plurals.f;
    }

    @Override
    public SortHeaderItem createDefaultOption() {
        return new SortHeaderItem();
    }
}
