/*
 * Bundles the lyric display settings, with defaults such as centered gravity, synced text size 32,
 * and a focus anchor at half height.
 */
package com.pelvefen.music.models

import android.view.Gravity

data class LyricsConfig(
    val gravity: Int = Gravity.CENTER,
    val syncedLyricsTextSize: Float = 32f,
    val unsyncedTextScale: Float = 0.65f,
    val unsyncedTextWeight: Int = 500,
    val unsyncedHonorsGravity: Boolean = false,
    val useSpringScroll: Boolean = false,
    val focusAnchorFraction: Float = 0.5f,
)
