/*
 * Applies each animation frame to a view in a way chosen by mode. Mode 0 moves a toolbar to the
 * bounds in a Rect, mode 1 tints an icon drawable with the animated colour integer, and every
 * other mode resizes a fragment's root view and a bottom sheet's peek height to the animated
 * integer. Target and payload are cast per mode, so a mismatched pair fails with a
 * ClassCastException on the first frame.
 */
package unnamed

import android.animation.ValueAnimator
import android.graphics.Rect
import android.os.Build
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.drawable.TintAwareDrawable as TintableDrawable
import com.google.android.material.bottomsheet.BottomSheetBehavior

class AnimatorUpdateHandler(@JvmField val target: Any?, @JvmField val mode: Int, @JvmField val payload: Any?) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0 -> {
                val transition = target as ToolbarTransition
                // The animated value is not read in this mode; the Rect given at construction is
                // applied as it stands on every frame.
                val animatedFrame = payload as Rect
                val toolbar: Toolbar = transition.toolbar
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // setLeftTopRightBottom is public only from API 29; older releases set each
                    // edge separately.
                    ViewBoundsApi29.setLeftTopRightBottom(toolbar, animatedFrame.left, animatedFrame.top, animatedFrame.right, animatedFrame.bottom)
                } else {
                    toolbar.setLeft(animatedFrame.left)
                    toolbar.setTop(animatedFrame.top)
                    toolbar.setRight(animatedFrame.right)
                    toolbar.setBottom(animatedFrame.bottom)
                }
                return
            }
            1 -> {
                val iconHolder = target as TintedIconHolder
                val viewHolder = payload as IconViewHolder
                val value = animation.animatedValue
                if (value is Int) {
                    (iconHolder.drawable.value as TintableDrawable).setTint(value.toInt())
                    viewHolder.view.invalidate()
                }
                return
            }
            else -> {
                val baseBindingFragment = target as BaseBindingFragment<*, *>
                val bottomSheetBehavior = payload as BottomSheetBehavior<*>
                val bottomSheetHeight = animation.animatedValue as Int
                val rootView = baseBindingFragment.currentView()
                // With no root view, only the peek height follows the animation.
                if (rootView != null) {
                    val lp = rootView.layoutParams as ViewGroup.LayoutParams
                    lp.height = bottomSheetHeight
                    rootView.layoutParams = lp
                }
                bottomSheetBehavior.setPeekHeight(bottomSheetHeight)
                return
            }
        }
    }
}
