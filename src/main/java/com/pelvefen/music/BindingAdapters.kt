package com.pelvefen.music

import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.pelvefen.music.insets.doOnApplyWindowInsets
import unnamed.ScrollEdgeListener

/** The binding adapters the databinding/ copies call. */
object BindingAdapters {
    /** The view (a toolbar shadow) shows while the list has content scrolled above. */
    @JvmStatic
    fun bindToRecyclerView(view: View, recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(list: RecyclerView, dx: Int, dy: Int) = ScrollEdgeListener.showEdges(view, null, list)
        })
    }

    /** The fab hides while the list scrolls down and comes back when it scrolls up. */
    @JvmStatic
    fun bindFabToRecyclerView(fab: FloatingActionButton, recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(list: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0) fab.hide() else if (dy < 0) fab.show()
            }
        })
    }

    /** The fab keeps its margin above the bottom system bar of the window its root fills. */
    @JvmStatic
    fun bindFab(fab: FloatingActionButton, root: View) {
        fab.doOnApplyWindowInsets { view, insets, _, margin ->
            view.updateLayoutParams<ViewGroup.MarginLayoutParams> { bottomMargin = margin.bottom + insets.systemWindowInsetBottom }
        }
    }

    /** The activity-era bindings' names for the same adapters. */
    @JvmStatic
    fun bindPlayerArt(view: View, recyclerView: RecyclerView) = bindToRecyclerView(view, recyclerView)

    @JvmStatic
    fun bindDurationView(fab: FloatingActionButton, recyclerView: RecyclerView) = bindFabToRecyclerView(fab, recyclerView)

    @JvmStatic
    fun ImageBindingAdapter(fab: FloatingActionButton, root: View) = bindFab(fab, root)

    /** The artist header image's parent keeps its top padding below the status bar of the window its root fills. */
    @JvmStatic
    fun setImageInsets(imageParent: View, root: View) {
        imageParent.doOnApplyWindowInsets { view, insets, padding, _ ->
            view.updatePadding(top = padding.top + insets.systemWindowInsetTop)
        }
    }
}
