package com.pelvefen.music.sort

/**
 * A list source sorted by its sort manager; resort sorts the current list again. The sort option
 * (sortField, read also as sortOrder) and direction are the sort manager's saved ones.
 */
interface Sortable<T> {
    val sortManager: SortManager<T>

    fun resort()

    var isSortDescending: Boolean
        get() = !sortManager.isAscending
        set(value) = sortManager.setAscending(!value)

    val sortOrder: Int
        get() = sortManager.sortOption

    var sortField: Int
        get() = sortManager.sortOption
        set(value) = sortManager.setSortOption(value)
}
