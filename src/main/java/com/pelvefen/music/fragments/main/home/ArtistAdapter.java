/*
 * Recycler adapter for the home screen's artist row, built on BaseHomeAdapter. createHelper
 * supplies a ListHelper that diffs with ArtistDiffCallback, and that helper's current list is the
 * source every click reads from. onCreateViewHolder inflates one RecentArtistsItemBinding per row
 * and wraps it in an ArtistViewHolder. It also attaches a click handler that resolves the artist
 * and forwards it, with its holder, to the ArtistClickListener. ArtistViewHolder.bind pushes an
 * artist and the image loader into the data binding.
 */
package com.pelvefen.music.fragments.main.home;

import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.pelvefen.music.listeners.ArtistClickListener;
import com.pelvefen.music.databinding.RecentArtistsItemBinding;
import com.pelvefen.music.models.Artist;
import com.pelvefen.music.diff.ArtistDiffCallback;
import com.pelvefen.music.helpers.ListHelper;

public final class ArtistAdapter extends BaseHomeAdapter<Artist> {

    /**
     * Receives every artist click together with the clicked holder.
     */
    private final ArtistClickListener listener;

    public ArtistAdapter(RequestManager requestManager, ArtistClickListener listener) {
        super(requestManager);
        Intrinsics.checkNotNullParameter(requestManager, "requestManager");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    @Override
    public ListHelper createHelper() {
        // The helper is given this adapter as well as the diff callback.
        return new ListHelper<>(new ArtistDiffCallback(), this);
    }

    @Override
    public BaseHomeAdapter.BaseItemViewHolder<Artist> onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToParent is false because the RecyclerView adds the row itself.
        RecentArtistsItemBinding binding = RecentArtistsItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "RecentArtistsItemBinding\u2026  false\n                )");
        final ArtistAdapter.ArtistViewHolder holder = new ArtistAdapter.ArtistViewHolder(binding);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ArtistClickListener listener = ArtistAdapter.this.listener;
                // The position is read at click time rather than captured here, since a holder is
                // reused for different artists.
                int position = holder.getAdapterPosition();
                // A negative position, such as -1 (NO_POSITION) for a row that is being removed,
                // drops the click.
                if (position < 0) {
                    return;
                }
                // The list is untyped here, so the element is cast to Artist before being handed
                // to the listener.
                Object item = ArtistAdapter.this.getHelper().getMHelper().getCurrentList().get(position);
                Intrinsics.checkNotNullExpressionValue(item, "helper.mHelper.currentList[holder.adapterPosition]");
                listener.onArtistClick((Artist) item, holder);
            }
        });
        return holder;
    }

    public static final class ArtistViewHolder extends BaseHomeAdapter.BaseItemViewHolder<Artist> {
        private final RecentArtistsItemBinding binding;

        @Override
        public void bind(RequestManager requestManager, Artist item) {
            Intrinsics.checkNotNullParameter(requestManager, "requestManager");
            Intrinsics.checkNotNullParameter(item, "item");
            this.binding.setArtist(item);
            ImageView image = this.binding.image;
            Intrinsics.checkNotNullExpressionValue(image, "binding.image");
            // Gives each artist image a distinct transition name for shared-element transitions;
            // an actual name "X" yields "artist_id_X".
            image.setTransitionName("artist_id_" + (item.getActualName()));
            this.binding.setRequestManager(requestManager);
            // Applies the binding expressions now, so the row shows the new artist immediately
            // instead of waiting for the next scheduled binding pass.
            this.binding.executePendingBindings();
        }

        public final RecentArtistsItemBinding getBinding() {
            return this.binding;
        }

        public ArtistViewHolder(RecentArtistsItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }
    }
}
