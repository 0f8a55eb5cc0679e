package com.pelvefen.music.listener

import androidx.recyclerview.widget.RecyclerView

/** Told of a tap on an artist's name, with the row's holder. */
interface ArtistListener {
    fun onArtistClick(artist: String, holder: RecyclerView.ViewHolder)
}
