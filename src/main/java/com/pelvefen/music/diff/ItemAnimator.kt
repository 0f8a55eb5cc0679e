package com.pelvefen.music.diff

import androidx.recyclerview.widget.DiffUtil
import com.pelvefen.music.models.Song

/** The song lists' diff rule: the same song by id, unchanged when equal. */
class ItemAnimator : DiffUtil.ItemCallback<Song>() {
    override fun areItemsTheSame(oldItem: Song, newItem: Song): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: Song, newItem: Song): Boolean = oldItem == newItem

    override fun getChangePayload(oldItem: Song, newItem: Song): Any = payload

    companion object {
        /** The one payload of a changed song: its row refreshes in place. */
        val payload = Any()
    }
}
