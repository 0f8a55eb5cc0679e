package unnamed

import android.graphics.Color
import com.google.android.material.appbar.AppBarLayout

/**
 * App-bar offset listeners by kind. Kind 1: a detail screen's app bar takes the screen's
 * elevated surface colour (themeColor) once it has moved, and is clear while fully expanded.
 */
class AppBarListener(private val host: Any, private val kind: Int) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        when (kind) {
            1 -> {
                val fragment = host as BaseSelectionFragment<*>
                appBarLayout.setBackgroundColor(if (verticalOffset == 0) Color.TRANSPARENT else fragment.themeColor)
            }
        }
    }
}
