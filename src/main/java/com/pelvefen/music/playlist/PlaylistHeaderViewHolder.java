package com.pelvefen.music.playlist;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvefen.music.databinding.PlaylistHeaderBinding;

/** The playlist list's header row with its play and shuffle cards. */
public final class PlaylistHeaderViewHolder extends RecyclerView.ViewHolder {
    private final PlaylistHeaderBinding binding;

    public PlaylistHeaderViewHolder(PlaylistHeaderBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public final PlaylistHeaderBinding getBinding() {
        return this.binding;
    }
}
