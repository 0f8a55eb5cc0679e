/*
 * Lists the selectable playback engines, each with a storage key plus title and subtitle string
 * resources.
 */
package com.pelvefen.music.models

import com.pelvefen.music.R

enum class PlaybackEngine(override val storageKey: String, val titleRes: Int, val subtitleRes: Int) :
    EnumKey {
  SYSTEM("system", R.string.ri, R.string.rj),
  FFMPEG("ffmpeg", R.string.rf, R.string.rg)
}
