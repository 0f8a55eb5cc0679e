package com.pelvefen.music.glide.collage

import com.pelvefen.music.models.Song

/**
 *  A collage image made from a list of songs; equality and hashing use only the [id].
 *
 *  @param songs    [List] of Songs for creating the collage.
 *  @param id       Integer [id] for caching.
 */
data class CollageImage(val songs: List<Song>, val id: Int) {
    /**
     * Songs are ignored, so collages sharing an id compare equal even when their song lists
     * differ.
     */
    override fun equals(other: Any?): Boolean = other is CollageImage && other.id == this.id
    override fun hashCode(): Int = id
}
