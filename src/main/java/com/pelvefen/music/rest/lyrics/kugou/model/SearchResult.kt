/*
 * One lyrics search candidate: an id plus an access key read from the JSON key accesskey.
 */
package com.pelvefen.music.rest.lyrics.kugou.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class SearchResult(
  @Json(name = "accesskey")
  val accessKey: String,
  val id: String,
)
