package com.pelvefen.music.models

/**
 * Exposes the stable string key under which an enum entry is stored.
 */
interface EnumKey {
    /**
     * Must stay unchanged for each entry, or values saved earlier no longer match it.
     */
    val storageKey: String
}
