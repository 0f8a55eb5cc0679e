/*
 * Lyrics search response: an optional error code and a candidate list that defaults to empty.
 */
package com.pelvefen.music.rest.lyrics.kugou.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class SearchResultWrapper(
  val errCode: Int? = null,
  val candidates: List<SearchResult> = ArrayList(),
)
