/*
 * Keeps the child view of a CoordinatorLayout floating above a player sheet and a snackbar.
 * layoutDependsOn caches the parent and child and records either dependency. Each change of a
 * dependency runs updateTargetPosition, which moves the child and reports the chosen bottom edge
 * to mainActivity. Removal clears the matching reference.
 */
package com.pelvefen.music.activities.main

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.pelvefen.music.R
import com.pelvefen.music.fragments.player.PlayerSheet
import com.pelvefen.music.widget.OtoBottomNavigationView
import com.google.android.material.snackbar.Snackbar.SnackbarLayout
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class PlayButtonBehavior(
        context: Context,
        attrs: AttributeSet) : CoordinatorLayout.Behavior<View>() {
    /**
     * Pixels kept free above the parent's bottom; the child's lowest bottom edge is parent.height
     * - offset.
     */
    var offset = 0
    val margin = context.resources.getDimensionPixelSize(R.dimen.wb)
    var mainActivity: MainActivity? = null
    var bottomNavigation: OtoBottomNavigationView? = null
    var playerSheet: PlayerSheet? = null
    var snackbar: SnackbarLayout? = null
    var coordinatorLayout: CoordinatorLayout? = null
    var targetView: View? = null

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        coordinatorLayout = parent
        targetView = child
        if (dependency is PlayerSheet) {
            playerSheet = dependency
            return true
        } else if (dependency is SnackbarLayout) {
            snackbar = dependency
            return true
        }
        return false
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        targetView = child
        coordinatorLayout = parent
        updateTargetPosition()
        return false
    }

    override fun onDependentViewRemoved(parent: CoordinatorLayout, view: View, child: View) {
        if (child is SnackbarLayout) {
            snackbar = null
        } else if (child is PlayerSheet) {
            playerSheet = null
        }
    }

    fun updateTargetPosition() {
        val fab = targetView ?: return
        val parent = coordinatorLayout ?: return

        // With no player sheet, all three sheet values fall back to Integer.MAX_VALUE. With the
        // bottom navigation still, parent.height - MAX_VALUE + MAX_VALUE gives back parent.height
        // without overflow.
        val playSheetY = playerSheet?.y?.toInt() ?: Integer.MAX_VALUE
        val playSheetTransY =  playerSheet?.translationY?.toInt() ?: Integer.MAX_VALUE
        // -1 stands for an automatically sized peek height
        val playSheetPeekH = playerSheet?.behavior?.run {
            if (peekHeightAuto) -1 else peekHeight
        } ?: Integer.MAX_VALUE
        val snackbarY = snackbar?.y ?: Float.MAX_VALUE

        val isBottomNavigationMoving = abs(bottomNavigation!!.translationY) >= margin
        // Once the bottom navigation has slid at least margin pixels, margin replaces the sheet's
        // translation in the peek line.
        val sheetYFromTop = if (isBottomNavigationMoving) margin else playSheetTransY

        // Example: height 2000, offset 200, sheet y 1800, peek 150, translation 0. This gives
        // max(min(1800, 1800), 1850) = 1850, so the peek line wins.
        val targetY = max(min(parent.height - offset, playSheetY), parent.height - playSheetPeekH + sheetYFromTop).toFloat()
        // The child's bottom plus its bottom margin sits on the higher of that line and the
        // snackbar top. Height 100 and margin 16 under 1850 give y = 1734.
        val y = min(targetY, snackbarY) - fab.height - ((fab.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
        fab.y = y
        mainActivity?.updateBottomOffset(min(targetY, snackbarY))
    }
}
