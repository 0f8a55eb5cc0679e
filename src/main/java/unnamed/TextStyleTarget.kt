package unnamed

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout

/**
 * Base of the player sheet's behavior: a coordinator behavior for any view that says whether a
 * nested scroll of the given view moves the sheet.
 */
abstract class TextStyleTarget : CoordinatorLayout.Behavior<View>() {
    abstract fun isHandlingNestedScroll(view: View): Boolean
}
