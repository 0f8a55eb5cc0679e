package unnamed

import android.content.Context
import android.util.TypedValue
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlin.math.roundToInt

object DimenUtils {
    @JvmStatic fun dpToPixels(value: Float, context: Context): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.resources.displayMetrics)

    @JvmStatic fun dpToPx(value: Float, context: Context): Float = dpToPixels(value, context)

    @JvmStatic fun dpToPixelsInt(value: Float, context: Context): Int = dpToPixels(value, context).roundToInt()

    // Keeps the view's own padding and adds the system bars' insets to it.
    @JvmStatic fun applyPadding(view: View) {
        val left = view.paddingLeft
        val top = view.paddingTop
        val right = view.paddingRight
        val bottom = view.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(left + bars.left, top, right + bars.right, bottom + bars.bottom)
            insets
        }
        ViewCompat.requestApplyInsets(view)
    }

    @JvmStatic fun applyTouch(recyclerView: RecyclerView, contract: ItemTouchHelper.Callback): ItemTouchHelper {
        val helper = ItemTouchHelper(contract)
        helper.attachToRecyclerView(recyclerView)
        return helper
    }

    // A failure becomes the flow's last value instead of ending its collector.
    @JvmStatic fun <T> catchErrors(flow: Flow<T>): Flow<Any?> = (flow as Flow<Any?>).catch { emit(it) }

    @JvmStatic fun resetView(view: View) {
        view.animate().cancel()
        view.alpha = 1.0f
        view.visibility = View.GONE
    }

    @JvmStatic fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    // Top and bottom edges of the view in its window.
    @JvmStatic fun viewTop(view: View): Int {
        val location = IntArray(2)
        view.getLocationInWindow(location)
        return location[1]
    }

    @JvmStatic fun viewBottom(view: View): Int = viewTop(view) + view.height
}
