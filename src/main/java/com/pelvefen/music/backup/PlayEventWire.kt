/*
 * Holds one play record in its JSON backup form; the adapter in this package requires every field
 * except skipPositionSec and prevSongPath.
 */
package com.pelvefen.music.backup

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlayEventWire(
    val songPath: String,
    val mediaStoreId: Long,
    val startedAt: Long,
    val endedAt: Long,
    val durationMs: Long,
    val playedMs: Long,
    val completionPct: Float,
    val skipped: Boolean,
    val skipPositionSec: Int?,
    val source: String,
    val sessionId: Long,
    val prevSongPath: String?,
    val hourOfDay: Int,
    val dayOfWeek: Int,
    val explicitLike: Boolean,
)
