/*
 * Maps a key or a position back to StorageType; an unknown key throws NoSuchElementException and a
 * position outside 0..1 throws IndexOutOfBoundsException.
 */
@file:JvmName("StorageTypeKt")

package com.pelvefen.music.models

fun storageTypeFromStorageKey(storageKey: String): StorageType =
  StorageType.entries.first { it.storageKey == storageKey }

fun storageTypeFromPosition(position: Int): StorageType = StorageType.entries[position]
