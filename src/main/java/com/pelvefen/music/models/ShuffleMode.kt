/*
 * Two shuffle modes, each stored under its own name.
 */
package com.pelvefen.music.models

enum class ShuffleMode(override val storageKey: String) : EnumKey {
    NONE("NONE"),
    SHUFFLE("SHUFFLE")
}
