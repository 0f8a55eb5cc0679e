/*
 * Lyrics download response holding content text and an integer status.
 */
package com.pelvefen.music.rest.lyrics.kugou.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class DownloadResult(
  val content: String,
  val status: Int,
)
