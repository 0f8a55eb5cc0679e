package com.pelvefen.music.activity

import android.view.View
import androidx.core.view.WindowCompat
import androidx.core.view.updatePadding
import com.pelvefen.music.R

/** The older album screen's base: the window behind the system bars, the list's bottom inset, the player panel and the postponed enter transition. */
abstract class BaseAlbumDetailActivity : BaseToastActivity() {
    fun setBottomInset(bottom: Int) {
        findViewById<View>(R.id.list)?.updatePadding(bottom = bottom)
    }

    fun refreshSystemBars() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
    }

    fun isTabletLayout(): Boolean = resources.configuration.smallestScreenWidthDp >= 600

    /** The toolbar takes its colour as the app bar collapses only on phones. */
    fun isCollapseEnabled(): Boolean = !isTabletLayout()

    fun slidingPanelView(): View = findViewById(R.id.panel_container)

    fun startPostponedTransition() {
        supportStartPostponedEnterTransition()
    }
}
