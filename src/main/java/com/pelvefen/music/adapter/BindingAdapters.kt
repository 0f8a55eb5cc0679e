package com.pelvefen.music.adapter

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.RequestManager
import com.pelvefen.music.R
import com.pelvefen.music.artistimage.setArtistImage
import com.pelvefen.music.models.Artist

/** The binding adapters of the artist rows. */
object BindingAdapters {
    object ArtistHolder {
        @JvmStatic
        fun loadArtistImage(view: ImageView, artist: Artist?, requestManager: RequestManager?) = view.setArtistImage(artist, requestManager)

        /** "N albums • M songs"; no artist, no text. */
        @JvmStatic
        fun setArtistText(view: TextView, artist: Artist?) {
            val res = view.resources
            view.text = artist?.let {
                res.getQuantityString(R.plurals.e, it.albumCount, it.albumCount) + " • " +
                    res.getQuantityString(R.plurals.t, it.songCount, it.songCount)
            }
        }
    }
}
