package unnamed

import com.pelvefen.music.R

/**
 * Attribute arrays the app's views read with obtainStyledAttributes.
 */
object StyleableArrays {
    /** The player sheet: background colour (2), minimum height (3), corner radius (4), scrim colour (5), scrim shown (6). */
    @JvmField
    val bottomDrawer: IntArray = R.styleable.BottomDrawer
}
