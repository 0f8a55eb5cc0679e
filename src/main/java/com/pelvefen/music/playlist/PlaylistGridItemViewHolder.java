package com.pelvefen.music.playlist;

import com.bumptech.glide.RequestManager;
import com.pelvefen.music.databinding.PlaylistGridItemBinding;
import com.pelvefen.music.models.Playlist;

/** A playlist card in the grid layout. */
public final class PlaylistGridItemViewHolder extends BaseItemViewHolder {
    private final PlaylistGridItemBinding binding;

    public PlaylistGridItemViewHolder(PlaylistGridItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @Override
    public void bind(Playlist item, RequestManager requestManager) {
        this.binding.setRequestManager(requestManager);
        this.binding.setPlaylist(item);
        this.binding.executePendingBindings();
    }

    public final PlaylistGridItemBinding getBinding() {
        return this.binding;
    }
}
