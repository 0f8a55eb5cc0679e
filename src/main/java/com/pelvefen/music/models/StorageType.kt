/*
 * Two storage choices, each pairing a key string with a title string resource.
 */
package com.pelvefen.music.models

import androidx.annotation.StringRes
import com.pelvefen.music.R

enum class StorageType(
  val storageKey: String,
  @param:StringRes val titleRes: Int,
) {
  INTERNAL("internal", R.string.storage_internal),
  EXTERNAL("external", R.string.storage_external);
}
