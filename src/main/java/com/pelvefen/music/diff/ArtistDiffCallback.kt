package com.pelvefen.music.diff

import androidx.recyclerview.widget.DiffUtil
import com.pelvefen.music.models.Artist

/** The artist lists' diff rule: the same artist by name, unchanged when equal. */
class ArtistDiffCallback : DiffUtil.ItemCallback<Artist>() {
    override fun areItemsTheSame(oldItem: Artist, newItem: Artist): Boolean = oldItem.actualName == newItem.actualName

    override fun areContentsTheSame(oldItem: Artist, newItem: Artist): Boolean = oldItem == newItem
}
