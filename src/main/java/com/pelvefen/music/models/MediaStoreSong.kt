/*
 * Holds one song's stored fields as plain values. Only dateModified is mutable, so it can change
 * after the object is built.
 */
package com.pelvefen.music.models

data class MediaStoreSong(
        val id: Long,
        val duration: Long,
        val path: String,
        var dateModified: Long,
        val albumId: Long,
        val dateAdded: Long,
        val name: String,
        val albumName: String,
        val artistName: String,
        val albumArtistName: String,
)
