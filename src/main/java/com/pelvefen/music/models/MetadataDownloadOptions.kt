/*
 * Lists the metadata download choices, each pairing a storage key with a title string resource.
 */
package com.pelvefen.music.models

import com.pelvefen.music.R

enum class MetadataDownloadOptions(override val storageKey: String, val titleRes: Int) : EnumKey {
  ALWAYS("always", R.string.b5),
  ONLY_WIFI("only_wifi", R.string.qs),
  NEVER("never", R.string.px),
}
