package com.pelvefen.music.insets

import android.app.Activity
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.pelvefen.music.glide.song.GlideRequest
import com.pelvefen.music.models.Album

/** The tag editor's cover: the enter transition waits for it (prepare), and the album's art is loaded into it. */
object ArtworkLoader {
    fun prepare(activity: Activity, image: ImageView) {
        activity.postponeEnterTransition()
    }

    fun loadAlbumArt(image: ImageView, album: Album) {
        GlideRequest.createSongBitmapRequest(Glide.with(image), album.coverSong(), image.context).into(image)
    }
}
