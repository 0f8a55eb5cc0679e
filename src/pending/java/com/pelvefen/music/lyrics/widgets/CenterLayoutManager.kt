package com.pelvefen.music.lyrics.widgets

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import unnamed.CenterSmoothScroller
import unnamed.SmoothScroller

class CenterLayoutManager protected constructor() : LinearLayoutManager(0) {

    override fun `a͛`(recyclerView: RecyclerView, position: Int) {
        // Each request builds its own scroller, and the target position is set before the scroller
        // is handed over.
        val smoothScroller: SmoothScroller = CenterSmoothScroller(this)
        smoothScroller.targetPosition = position
        `a͜`(smoothScroller)
    }

}
