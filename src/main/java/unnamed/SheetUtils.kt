package unnamed

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

object SheetUtils {
    /** The bottom-sheet behavior of the sheet the view sits in, or null outside a bottom sheet. */
    @JvmStatic
    fun findBehavior(view: View): BottomSheetBehavior<*>? {
        var current: View? = view
        while (current != null) {
            val params = current.layoutParams
            if (params is CoordinatorLayout.LayoutParams && params.behavior is BottomSheetBehavior<*>) {
                return params.behavior as BottomSheetBehavior<*>
            }
            current = current.parent as? View
        }
        return null
    }
}
