/*
 * A plain view that fills itself with the theme accent color each time it becomes visible.
 */
package com.pelvefen.music.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

import unnamed.ThemeColors

class CurrentIndicatorView(context: Context, attributeSet: AttributeSet) :
    View(context, attributeSet, 0) {

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Tests this view's own visibility, not the argument, because the callback also fires for
        // ancestor changes.
        if (this.visibility == VISIBLE)
            setBackgroundColor(ThemeColors.accentColor!!)
    }
}
