package com.pelvefen.music.fragments.base

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A list layout manager that survives the adapter changing under a layout pass: the
 * inconsistency RecyclerView reports then is dropped and the next pass lays out again.
 */
class WrappedLinearLayoutManager(orientation: Int) :
    LinearLayoutManager(null as Context?, orientation, false) {
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
        }
    }
}
