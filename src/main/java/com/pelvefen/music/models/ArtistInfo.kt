/*
 * Holds an artist's name, language and cache value, each nullable.
 */
package com.pelvefen.music.models

data class ArtistInfo(
    val name: String?,
    val lang: String?,
    val cache: String?
)
