package com.pelvefen.music.fabmenu

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The layer the main screen keeps under its speed dial; it stays hidden unless shown.
 */
class SpeedDialOverlayLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr)
