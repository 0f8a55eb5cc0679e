/*
 * Pairs a resource id for a title with a list of albums.
 */
package com.pelvefen.music.models

data class MoreAlbums(
        val titleRes: Int,
        val albums: List<Album>
)
