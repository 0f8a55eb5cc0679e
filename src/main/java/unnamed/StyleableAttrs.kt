package unnamed

import com.pelvefen.music.R

/** Attribute sets that the app's own widgets read from their styled attributes. */
object StyleableAttrs {
    /**
     * A speed-dial action: 0 android:src, 1 button colour, 2 label, 3 label background, 4 label
     * clickable, 5 label colour, 6 icon (srcCompat).
     */
    @JvmField
    val speedDialActionItem: IntArray = R.styleable.SpeedDialActionItem
}
