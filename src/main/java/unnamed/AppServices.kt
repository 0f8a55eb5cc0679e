package unnamed

import androidx.fragment.app.Fragment

/**
 * Base of the settings pages (the Hilt-style page bases extend it). get and getSettings hand out
 * the settings store the pages read and write.
 */
abstract class AppServices : Fragment() {
    companion object {
        @JvmStatic
        fun get(): AppSettings = AppSettings.getInstance()

        @JvmStatic
        fun getSettings(): AppSettings = AppSettings.getInstance()
    }
}
