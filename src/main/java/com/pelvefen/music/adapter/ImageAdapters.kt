package com.pelvefen.music.adapter

import android.widget.ImageView
import com.bumptech.glide.RequestManager
import com.pelvefen.music.App
import com.pelvefen.music.glide.song.GlideRequest
import com.pelvefen.music.model.Playlist2

/** The image binding adapters of the playlist rows. */
object ImageAdapters {
    /** The playlist's collage of its songs' covers; nothing without a playlist or request manager. */
    @JvmStatic
    fun loadImage(view: ImageView, playlist: Playlist2?, requestManager: RequestManager?) {
        if (playlist == null || requestManager == null) return
        val songs = App.instance.musicRepository.songCache.value.orEmpty().filter { it.id.toInt() in playlist.songIds }
        GlideRequest.createPlaylistBitmapRequest(requestManager, songs, playlist.id, view.context).into(view)
    }
}
