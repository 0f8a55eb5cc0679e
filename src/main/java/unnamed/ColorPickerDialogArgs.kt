package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs

/** The colour picker's navigation arguments: the colours currently chosen. */
class ColorPickerDialogArgs(val colors: IntArray) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ColorPickerDialogArgs {
            bundle.classLoader = ColorPickerDialogArgs::class.java.classLoader
            val colors = requireNotNull(bundle.getIntArray("colors")) { "Required argument \"colors\" is missing and does not have an android:defaultValue" }
            return ColorPickerDialogArgs(colors)
        }
    }
}
