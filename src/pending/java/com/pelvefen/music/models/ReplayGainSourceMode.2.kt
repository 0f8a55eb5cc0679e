package com.pelvefen.music.models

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
