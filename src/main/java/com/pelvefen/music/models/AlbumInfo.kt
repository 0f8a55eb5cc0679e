/*
 * Pairs an album name with an artist name, and data-class equality compares both.
 */
package com.pelvefen.music.models

data class AlbumInfo(val albumName: String, val artistName: String)
