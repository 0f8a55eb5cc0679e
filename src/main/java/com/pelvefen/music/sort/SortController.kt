package com.pelvefen.music.sort

/** A song list source sorted by its sort manager; sortCurrentResult sorts the current list again. */
interface SortController<T> {
    val sortManager: SortManager<T>

    fun sortCurrentResult()
}
