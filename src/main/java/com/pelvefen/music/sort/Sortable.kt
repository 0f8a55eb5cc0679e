package com.pelvefen.music.sort

/** A list source sorted by its sort manager; resort sorts the current list again. */
interface Sortable<T> {
    val sortManager: SortManager<T>

    fun resort()
}
