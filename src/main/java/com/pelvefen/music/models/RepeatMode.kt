/*
 * Lists the repeat modes, each carrying its own storage key string.
 */
package com.pelvefen.music.models

enum class RepeatMode(override val storageKey: String) : EnumKey {
  NONE("None"),
  ALL("All"),
  THIS("This")
}
