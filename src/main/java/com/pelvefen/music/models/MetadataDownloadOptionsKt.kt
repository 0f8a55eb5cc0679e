/*
 * Maps a list position to an option in declaration order; an index outside 0..2 throws.
 */
@file:JvmName("MetadataDownloadOptionsKt")

package com.pelvefen.music.models

fun metadataDownloadOptionFromPosition(position: Int) = MetadataDownloadOptions.entries[position]
