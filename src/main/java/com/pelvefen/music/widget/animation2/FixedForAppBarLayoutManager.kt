/*
 * Overrides LinearLayoutManager's first and last visible item lookups so they check on-screen
 * geometry. findVisibleChild scans the attached children in child order, and isViewVisible tests
 * each one by comparing its window position with the RecyclerView's global visible rect. Both
 * overrides ask only for partial visibility. The result is the adapter position of the first
 * qualifying child, or NO_POSITION when none qualifies.
 */
package com.pelvefen.music.widget.animation2

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView.NO_POSITION
import androidx.recyclerview.widget.RecyclerView

/**
 * 解决 AppBarLayout 结合 RecyclerView 的滑动定位错误。
 */
class FixedForAppBarLayoutManager(
    context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int
) : LinearLayoutManager(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Walks from fromIndex toward toIndex, excluding toIndex, stepping in that direction: (0, 3)
     * visits 0, 1, 2 and (2, -1) visits 2, 1, 0. An empty range such as (0, 0) returns null at
     * once.
     */
    private fun findVisibleChild(fromIndex: Int, toIndex: Int, completelyVisible: Boolean): View? {
        val next = if (toIndex > fromIndex) 1 else -1
        var index = fromIndex
        while (index != toIndex) {
            val child = getChildAt(index)
            if (isViewVisible(child, completelyVisible)) return child
            index += next
        }
        return null
    }

    private fun isViewVisible(view: View?, completelyVisible: Boolean): Boolean {
        if (view == null) return false

        val viewLoc = IntArray(2)
        view.getLocationInWindow(viewLoc)

        // Compares the child's window position with the part of the RecyclerView still visible in
        // the window, so rows in a clipped-off part count as hidden.
        val recyclerView = view.parent as RecyclerView
        val recyclerLoc = Rect()
        recyclerView.getGlobalVisibleRect(recyclerLoc)

        // The check uses only the scroll axis; the other axis is never compared.
        if (orientation == HORIZONTAL) {
            val viewLeft = viewLoc[0]
            val viewRight = viewLoc[0] + view.width
            if (completelyVisible) {
                if (viewLeft < recyclerLoc.left || viewRight > recyclerLoc.right) {
                    return false
                }
            } else if (viewLeft > recyclerLoc.right || viewRight < recyclerLoc.left) {
                return false
            }
        } else {
            val viewTop = viewLoc[1]
            val viewBottom = viewLoc[1] + view.height
            if (completelyVisible) {
                // The bottom padding is taken off the visible bottom. With a visible bottom of
                // 1000 and padding of 100, a row ending at 950 is not fully visible.
                if (viewTop < recyclerLoc.top || viewBottom > recyclerLoc.bottom - recyclerView.paddingBottom) {
                    return false
                }
            } else if (viewTop > recyclerLoc.bottom || viewBottom < recyclerLoc.top) {
                return false
            }
        }
        return true
    }

    override fun findFirstVisibleItemPosition(): Int {
        val child = findVisibleChild(0, childCount, false)
        return if (child == null) NO_POSITION else getPosition(child)
    }

    override fun findLastVisibleItemPosition(): Int {
        // Starts at the last child and scans back through index 0, so the highest visible child in
        // child order wins.
        val child = findVisibleChild(childCount - 1, -1, false)
        return if (child == null) NO_POSITION else getPosition(child)
    }
}
