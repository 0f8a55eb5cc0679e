package unnamed

import android.graphics.Color

/** VisualizerView's two fallback bar colours: the default, and the alternate App.uppAmpTabEnabled() picks. */
object ColorRes {
    @JvmField
    val defaultColor: Int? = Color.WHITE

    @JvmField
    val alternateColor: Int? = Color.BLACK
}
