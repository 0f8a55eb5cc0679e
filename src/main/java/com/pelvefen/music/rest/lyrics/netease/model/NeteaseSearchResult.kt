/*
 * Describes the search response shape as nested optional layers, result to songs to album, where
 * only each song's id is required.
 */
package com.pelvefen.music.rest.lyrics.netease.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class NeteaseSearchResult(
    val code: Int = 0,
    val result: SearchActualData? = null
) {
    @JsonClass(generateAdapter = true)
    @Keep
    data class SearchActualData(val songs: List<SearchInnerData>? = null) {
        /**
         * id has no default, so every song entry must carry it, while album and score may be
         * absent.
         */
        @JsonClass(generateAdapter = true)
        @Keep
        data class SearchInnerData(
            val id: Int,
            val album: SearchAlbumData? = null,
            val score: Int? = null
        ) {
            @JsonClass(generateAdapter = true)
            @Keep
            data class SearchAlbumData(val picUrl: String? = null)
        }
    }
}
