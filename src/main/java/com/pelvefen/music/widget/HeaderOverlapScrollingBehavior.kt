package com.pelvefen.music.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.appbar.AppBarLayout

/**
 * Changes only the flag below; all other scrolling behavior is inherited.
 */
class HeaderOverlapScrollingBehavior(context: Context, attributeSet: AttributeSet?) :
    AppBarLayout.ScrollingViewBehavior(context, attributeSet) {
    // Lets the app bar header overlap the scrolling content.
    override fun shouldHeaderOverlapScrollingChild(): Boolean {
        return true
    }
}
