/*
 * Sends smoothScrollToPosition through a CenterSmoothScroller aimed at the requested position
 * instead of the default scroller.
 */
package com.pelvefen.music.lyrics.widgets

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import unnamed.CenterSmoothScroller
import androidx.recyclerview.widget.RecyclerView.SmoothScroller

class CenterLayoutManager(context: Context) : LinearLayoutManager(context) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        // The scroller is built from the RecyclerView's context, and the state argument is never
        // read.
        val smoothScroller: SmoothScroller = CenterSmoothScroller(recyclerView.context)
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

}
