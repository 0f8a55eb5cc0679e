/*
 * Fills a RecyclerView of recently played artists on the home screen, built on the shared home
 * list adapter. Each row is inflated through data binding. A click looks up the artist at the
 * holder's current position in the displayed list and hands it, with the holder, to the listener.
 * Binding sets the artist, a per-artist transition name on the image, and the Glide request
 * manager.
 */
package com.pelvefen.music.fragments.main.home;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.pelvefen.music.databinding.RecentArtistsItemBinding;
import com.pelvefen.music.diff.ArtistDiffCallback;
import com.pelvefen.music.listeners.ArtistClickListener;
import com.pelvefen.music.models.Artist;

public final class ArtistsAdapter extends HomeListAdapter<Artist> {
    /**
     * Receives every row click together with the clicked holder.
     */
    private final ArtistClickListener listener;

    public ArtistsAdapter(RequestManager requestManager, ArtistClickListener listener) {
        super(requestManager);
        this.listener = listener;
    }

    @Override
    public ArtistDiffCallback createItemCallback() {
        return new ArtistDiffCallback();
    }

    @NonNull
    @Override
    public HomeViewHolder<Artist> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final RecentArtistsItemBinding binding = RecentArtistsItemBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);

        final var holder = new ArtistViewHolder(binding);
        // The position is read when the click happens, not when the holder is created, because
        // holders are reused for other rows.
        holder.itemView.setOnClickListener(v -> {
            final int position = holder.getAdapterPosition();
            // NO_POSITION means the holder is not tied to any row right now, for example during
            // removal, so the click is ignored.
            if (position != RecyclerView.NO_POSITION) {
                // Indexing the differ's current list matches what is on screen, which may be
                // truncated when the adapter is limited.
                listener.onArtistClick(getHelper().getDiffer()
                        .getCurrentList().get(position), holder);
            }
        });
        return holder;
    }

    public static final class ArtistViewHolder extends HomeViewHolder<Artist> {
        private final RecentArtistsItemBinding binding;

        public ArtistViewHolder(@NonNull RecentArtistsItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(@NonNull RequestManager requestManager, Artist item) {
            binding.setArtist(item);
            // The name "artist_id_" plus the actual name, such as "artist_id_X", is what the
            // detail transition uses to pair the shared image.
            binding.image.setTransitionName("artist_id_" + item.getActualName());
            binding.setRequestManager(requestManager);
            // Applies the pending binding now, so the row shows this artist before it is laid out,
            // not on a later frame.
            binding.executePendingBindings();
        }

        public final RecentArtistsItemBinding getBinding() {
            return binding;
        }
    }
}
