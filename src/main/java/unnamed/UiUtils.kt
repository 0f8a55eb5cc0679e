package unnamed

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity

object UiUtils {
    /**
     * The toolbar's navigation button goes back: through callback when one is given, otherwise
     * through the activity's back dispatcher.
     */
    @JvmStatic
    fun setupToolbar(toolbar: Toolbar, activity: FragmentActivity, callback: OnBackPressedCallback?) {
        toolbar.setNavigationOnClickListener {
            if (callback != null) callback.handleOnBackPressed() else activity.onBackPressedDispatcher.onBackPressed()
        }
    }

    /** The value kept within min..max. */
    @JvmStatic
    fun clamp(value: Float, min: Float, max: Float): Float = if (value < min) min else if (value > max) max else value
}
