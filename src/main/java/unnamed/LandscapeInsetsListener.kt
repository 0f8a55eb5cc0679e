package unnamed

import android.view.View
import android.view.WindowInsets
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

/**
 * Landscape player controls: pads the view's right edge by the right system bar and cutout inset,
 * and consumes the insets so its children do not pad again.
 */
class LandscapeInsetsListener : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        val typeMask = WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()
        val bars = WindowInsetsCompat.toWindowInsetsCompat(insets, v).getInsets(typeMask)
        v.updatePadding(right = bars.right)
        return WindowInsetsCompat.CONSUMED.toWindowInsets()!!
    }

    companion object {
        @JvmField
        val INSTANCE = LandscapeInsetsListener()
    }
}
