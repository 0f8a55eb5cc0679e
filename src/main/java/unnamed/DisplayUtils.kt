package unnamed

import android.content.Context
import android.graphics.Point
import android.util.TypedValue
import android.view.WindowManager

object DisplayUtils {
    @JvmStatic fun dpToPixels(value: Float, context: Context): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.resources.displayMetrics)

    @JvmStatic fun dpToPx(value: Float, context: Context): Float = dpToPixels(value, context)

    @JvmStatic fun dpToPx(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    // The size of the window's display area in pixels.
    @JvmStatic fun getDisplaySize(context: Context): Point {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val bounds = windowManager.currentWindowMetrics.bounds
        return Point(bounds.width(), bounds.height())
    }
}
