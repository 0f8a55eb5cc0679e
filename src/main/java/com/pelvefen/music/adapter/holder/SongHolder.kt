package com.pelvefen.music.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.pelvefen.music.adapter.holder.base.BindableViewHolder
import com.pelvefen.music.databinding.SongHolderBinding
import com.pelvefen.music.glide.song.GlideRequest
import com.pelvefen.music.models.Song

/** A song row of a detail list: title, artist and, given a request manager, the cover. */
class SongHolder(val binding: SongHolderBinding) : RecyclerView.ViewHolder(binding.root), BindableViewHolder<Song> {

    fun bind(song: Song, requestManager: RequestManager?) {
        binding.title.text = song.title
        binding.subtitle.text = song.artistName
        if (requestManager != null) {
            GlideRequest.createSongBitmapRequest(requestManager, song, itemView.context).into(binding.image)
        }
    }

    override fun bindWithGlide(item: Song, requestManager: RequestManager) = bind(item, requestManager)

    /** A changed song's texts; the cover stays. */
    fun updateSong(song: Song) = bind(song, null)

    companion object {
        fun create(parent: ViewGroup): SongHolder =
            SongHolder(SongHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
