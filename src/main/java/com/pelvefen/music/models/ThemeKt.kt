/*
 * Resolves Theme and NowPlayingTheme from storage keys, throwing NoSuchElementException for an
 * unknown key, and defines a fixed start-aligned LyricsConfig.
 */
@file:JvmName("ThemeKt")

package com.pelvefen.music.models

import android.view.Gravity

fun themeFromStorageKey(storageKey: String): Theme =
  Theme.entries.first { it.storageKey == storageKey }

fun nowPlayingThemeFromStorageKey(storageKey: String): NowPlayingTheme =
  NowPlayingTheme.entries.first { it.storageKey == storageKey }

internal val EDITORIAL_LYRICS_CONFIG = LyricsConfig(
  Gravity.START,
  34f,
  0.85f,
  600,
  true,
  true,
  0.3f
)
