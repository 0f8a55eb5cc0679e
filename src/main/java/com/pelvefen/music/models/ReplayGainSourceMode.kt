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

/**
 * Resolves a persisted [ReplayGainSourceMode] from the integer position index.
 */
fun sourceModeFromPosition(position: Int): ReplayGainSourceMode {
    // Reordering entries changes which mode a stored position resolves to; out-of-range positions
    // throw IndexOutOfBoundsException.
    return ReplayGainSourceMode.entries[position]
}

/**
 * Resolves a persisted [ReplayGainSourceMode] from its stable [EnumKey.getStorageKey] value;
 * unknown keys throw [NoSuchElementException].
 */
fun sourceModeFromStorageKey(storageKey: String): ReplayGainSourceMode {
    return ReplayGainSourceMode.entries.first { it.storageKey == storageKey }
}
