package unnamed

import android.view.View
import android.view.ViewGroup

/** Kind 29: takes the flash overlay (arg) off the tag row (target) once it has faded. */
class MergedRunnable(private val target: Any?, private val kind: Int, private val arg: Any?) : Runnable {
    override fun run() {
        when (kind) {
            29 -> (target as ViewGroup).removeView(arg as View)
        }
    }
}
