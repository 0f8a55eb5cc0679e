package unnamed

import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams

/**
 * Gives the main screen's inset view the status bar's height, so the app bar starts below it.
 */
class MainInsetsCallback {
    fun onApplyInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
        view.updateLayoutParams { height = top }
        return insets
    }
}
