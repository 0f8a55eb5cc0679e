package com.pelvefen.music.click

import androidx.recyclerview.widget.RecyclerView
import com.pelvefen.music.models.Album

/** Told of a tap on an album tile, with the tile's holder. */
interface AlbumsClickListener {
    fun onAlbumClick(album: Album, holder: RecyclerView.ViewHolder)
}
