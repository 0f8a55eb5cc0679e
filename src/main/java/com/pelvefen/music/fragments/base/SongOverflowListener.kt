package com.pelvefen.music.fragments.base

/** Told of a tap on a row's overflow button. */
interface SongOverflowListener<T> {
    fun onOverflowClick(item: T)
}
