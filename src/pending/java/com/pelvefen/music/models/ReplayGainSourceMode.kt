package com.pelvefen.music.models

import com.pelvefen.music.R

/**
 * Each mode pairs a storageKey with the string resource used as its title.
 */
enum class ReplayGainSourceMode(override val storageKey: String, val titleRes: Int) : EnumKey {
  NONE("none", R.string.xo),
  TRACK("track", R.string.xp),
  ALBUM("album", R.string.ao)
}
