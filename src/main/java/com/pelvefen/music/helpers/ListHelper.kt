package com.pelvefen.music.helpers

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/** Holds a home row's differ, which diffs off the main thread and tells the adapter. */
class ListHelper<T>(callback: DiffUtil.ItemCallback<T>, adapter: RecyclerView.Adapter<*>) {
    val mHelper = AsyncListDiffer(adapter, callback)
}
