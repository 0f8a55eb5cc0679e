/*
 * Maps a list position to an engine in declaration order: 0 is SYSTEM, 1 is FFMPEG, and any other
 * index throws.
 */
@file:JvmName("PlaybackEngineKt")

package com.pelvefen.music.models

fun playbackEngineFromPosition(position: Int) = PlaybackEngine.entries[position]
