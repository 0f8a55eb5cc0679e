package unnamed

import android.annotation.SuppressLint
import android.os.Handler
import android.view.MotionEvent
import android.view.View

/**
 * A nudge button of the timestamp popup: a press shifts the tag by delta ms, and holding it
 * repeats the shift until the finger lifts.
 */
class OffsetTouchListener(private val popup: PaletteViewBinding, private val delta: Int) : View.OnTouchListener {
    private val repeat = object : Runnable {
        override fun run() {
            popup.adjustTimestamp(delta)
            popup.handler.postDelayed(this, 100L)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val handler: Handler = popup.handler
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                view.isPressed = true
                popup.adjustTimestamp(delta)
                handler.postDelayed(repeat, 400L)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                view.isPressed = false
                handler.removeCallbacks(repeat)
            }
        }
        return true
    }
}
