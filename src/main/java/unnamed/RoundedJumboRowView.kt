package unnamed

import android.annotation.SuppressLint
import android.graphics.Outline
import android.view.MotionEvent
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Gives a large tappable row its rounded clip and a slight shrink while pressed.
 */
@SuppressLint("ClickableViewAccessibility")
class RoundedJumboRowView(private val view: View) {
    init {
        val radius = DimenUtils.dpToPixels(20f, view.context)
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(v: View, outline: Outline) {
                outline.setRoundRect(0, 0, v.width, v.height, radius)
            }
        }
        view.clipToOutline = true
        view.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> v.animate().scaleX(0.97f).scaleY(0.97f).setDuration(90L).start()
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.animate().scaleX(1f).scaleY(1f).setDuration(120L).start()
            }
            // The tap itself still goes to the view's click listener.
            false
        }
    }
}
