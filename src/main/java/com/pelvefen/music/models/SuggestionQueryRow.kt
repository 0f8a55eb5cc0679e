/*
 * Describes one search suggestion row: the query, its Kind, which supplies the row icon, and an
 * optional album artist or playlist id. The display text defaults to the query, and the displayed
 * album artist defaults to albumArtist, unless either is given separately.
 */
package com.pelvefen.music.models

import androidx.annotation.DrawableRes
import com.pelvefen.music.R

data class SuggestionQueryRow(
  val query: String,
  val kind: Kind,
  val albumArtist: String? = null,
  val playlistId: Int? = null,
  val display: String = query,
  val displayAlbumArtist: String? = albumArtist
) {
  enum class Kind(@get:DrawableRes val iconRes: Int) {
    RECENT(R.drawable.oa),
    ARTIST(R.drawable.m8),
    ALBUM(R.drawable.lz),
    GENRE(R.drawable.o0),
    SONG(R.drawable.sv),
    PLAYLIST(R.drawable.tl)
  }
}
