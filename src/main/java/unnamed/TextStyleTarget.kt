package unnamed

import android.os.Parcelable
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout

/**
 * Base of the player sheet's behavior: a coordinator behavior for any view that says whether a
 * nested scroll of the given view moves the sheet, and keeps its state without the parent.
 */
abstract class TextStyleTarget : CoordinatorLayout.Behavior<View>() {
    abstract fun isHandlingNestedScroll(view: View): Boolean

    abstract fun onRestoreInstanceState(child: View, savedInstanceState: Parcelable)

    abstract fun onSaveInstanceState(child: View): Parcelable

    override fun onRestoreInstanceState(parent: CoordinatorLayout, child: View, state: Parcelable) {
        onRestoreInstanceState(child, state)
    }

    override fun onSaveInstanceState(parent: CoordinatorLayout, child: View): Parcelable =
        onSaveInstanceState(child)
}
