package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs

/** The slider dialog's navigation arguments: which slider (its index in Sliders), its value and title. */
class SliderDialogArgs(val position: Int, val value: Float, val title: String) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putInt("position", position)
        putFloat("value", value)
        putString("title", title)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SliderDialogArgs {
            bundle.classLoader = SliderDialogArgs::class.java.classLoader
            require(bundle.containsKey("position")) { "Required argument \"position\" is missing and does not have an android:defaultValue" }
            require(bundle.containsKey("value")) { "Required argument \"value\" is missing and does not have an android:defaultValue" }
            val title = requireNotNull(bundle.getString("title")) { "Required argument \"title\" is missing and does not have an android:defaultValue" }
            return SliderDialogArgs(bundle.getInt("position"), bundle.getFloat("value"), title)
        }
    }
}
