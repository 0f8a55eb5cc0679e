package unnamed

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.internal.ViewUtils
import kotlinx.coroutines.Job

/**
 * Callbacks chosen by kind. Kind 14: the bottom navigation pads itself by the system bars' bottom
 * and side insets, on top of the padding it was laid out with.
 */
class JobKey(private val kind: Int) : ViewUtils.OnApplyWindowInsetsListener {

    companion object {
        /** The key a coroutine context holds its job under. */
        @JvmField
        val KEY: Job.Key = Job
    }

    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat,
        initialPadding: ViewUtils.RelativePadding,
    ): WindowInsetsCompat {
        when (kind) {
            14 -> {
                val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                initialPadding.bottom += bars.bottom
                val rtl = ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL
                initialPadding.start += if (rtl) bars.right else bars.left
                initialPadding.end += if (rtl) bars.left else bars.right
                initialPadding.applyToView(view)
            }
        }
        return insets
    }
}
