package unnamed

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.pelvefen.music.activities.external.ExternalPlayerActivity2

/**
 * Drags the external player's [card] down by its handle: past a third of its height it closes the
 * player, otherwise it springs back.
 */
class SeekTouchListener(
    private val tracker: TouchTracker,
    private val state: TouchState,
    private val drag: DragTracker,
    private val touchSlop: Int,
    private val card: View,
    private val activity: ExternalPlayerActivity2,
) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                tracker.startY = event.rawY
                state.dragging = false
                drag.offset = 0f
            }
            MotionEvent.ACTION_MOVE -> {
                val dy = event.rawY - tracker.startY
                if (!state.dragging && dy > touchSlop) state.dragging = true
                if (state.dragging) {
                    drag.offset = dy.coerceAtLeast(0f)
                    card.translationY = drag.offset
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (state.dragging && drag.offset > card.height / 3f) {
                    activity.finish()
                } else {
                    card.animate().translationY(0f).setDuration(SPRING_BACK_MS).start()
                }
                state.dragging = false
            }
        }
        return true
    }

    companion object {
        private const val SPRING_BACK_MS = 200L
    }
}
