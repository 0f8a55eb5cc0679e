/*
 * JSON form of a pinned item: its kind, key and pin time, none of which has a default.
 */
package com.pelvefen.music.backup

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PinnedItemWire(val kind: String, val key: String, val pinnedAt: Long)
