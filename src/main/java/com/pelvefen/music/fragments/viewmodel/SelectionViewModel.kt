package com.pelvefen.music.fragments.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The items selected on a list; every change publishes a copy of the selection. */
class SelectionViewModel<T> : ViewModel() {
    private val selected = LinkedHashSet<T>()
    val selectionLiveData = MutableLiveData<Set<T>>(emptySet())

    fun getSelectedItems(): Set<T> = selected

    fun setSelected(file: T, isSelected: Boolean) {
        if (isSelected) selected.add(file) else selected.remove(file)
        selectionLiveData.value = LinkedHashSet(selected)
    }

    fun applyFilesSelected(files: Collection<T>, isSelected: Boolean) {
        if (isSelected) selected.addAll(files) else selected.removeAll(files.toSet())
        selectionLiveData.value = LinkedHashSet(selected)
    }

    fun clear() {
        selected.clear()
        selectionLiveData.value = LinkedHashSet(selected)
    }
}
