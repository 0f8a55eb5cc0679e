package unnamed

import android.app.Activity
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** Fits the tag editor's form to the window: its bottom keeps clear of the keyboard and the navigation bar. */
object CoverLoader {
    @JvmStatic
    fun load(container: ViewGroup, activity: Activity, extra: Any?) {
        val start = container.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(container) { view, insets ->
            val bottom = insets.getInsets(WindowInsetsCompat.Type.ime() or WindowInsetsCompat.Type.navigationBars()).bottom
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, start + bottom)
            insets
        }
        ViewCompat.requestApplyInsets(activity.window.decorView)
    }
}
