/*
 * Positions a shadow view against a PlayerSheet inside a CoordinatorLayout. layoutDependsOn stores
 * the sheet when it is reported as a dependency. onDependentViewChanged reads that stored sheet
 * each time it moves, placing and fading the shadow. onDependentViewRemoved clears the reference.
 */
package com.pelvefen.music.activities.main

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.pelvefen.music.bottomsheet.BottomSheetBehavior
import com.pelvefen.music.fragments.player.PlayerSheet

/**
 * Keeps the player shadow vertically hugging the top edge of the [PlayerSheet] as it slides up / down.
 */
class PlayerShadowBehavior : CoordinatorLayout.Behavior<View> {

    constructor(context: Context, attrs: AttributeSet?)

    /**
     * Set only by layoutDependsOn and cleared on removal. While it is null, the shadow is placed
     * using Float.MAX_VALUE.
     */
    @JvmField var playerSheet: PlayerSheet? = null

    override fun layoutDependsOn(
        parent: CoordinatorLayout, child: View, dependency: View
    ): Boolean {
        return if (dependency is PlayerSheet) {
            playerSheet = dependency
            true
        } else false
    }

    override fun onDependentViewChanged(
        parent: CoordinatorLayout, child: View, dependency: View
    ): Boolean {
        if (child.visibility == View.VISIBLE) {

            // Float.MAX_VALUE stays only when no sheet or behavior is attached.
            var peekHeight = Float.MAX_VALUE
            val bottomSheetBehavior: BottomSheetBehavior<*>? = playerSheet?.behavior
            if (playerSheet != null && bottomSheetBehavior != null) {
                peekHeight = if (bottomSheetBehavior.hideable) {
                    -1f
                } else bottomSheetBehavior.peekHeight.toFloat()
            }

            val targetY = playerSheet?.y ?: Float.MAX_VALUE
            // Subtracting half the shadow height centres the shadow on the sheet's top edge. For
            // example, a sheet at y=1800 with a 20px shadow puts the shadow at 1790.
            child.y = targetY - child.height / 2

            // Fade the shadow out once the visible part of the sheet drops below the peek height
            val diff = parent.height - targetY
            if (diff <= peekHeight) {
                // With a non-hideable peek height of 200 and 50px of sheet showing, alpha becomes
                // 0.25.
                child.alpha = diff / peekHeight
            }
        }
        return false
    }

    override fun onDependentViewRemoved(parent: CoordinatorLayout, child: View, dependency: View) {
        if (dependency is PlayerSheet) {
            this.playerSheet = null
        }
    }
}
