package com.pelvefen.music.listeners

import androidx.recyclerview.widget.RecyclerView
import com.pelvefen.music.models.Artist

/** Told of a tap on an artist row, with the row's holder (for its shared image). */
interface ArtistClickListener {
    fun onArtistClick(artist: Artist, holder: RecyclerView.ViewHolder)
}
