package unnamed

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Starts dragging a row as soon as its drag handle is touched. Kind 3 is a row of the
 * shown-categories list (PlaylistAdapter), kind 0 a row of the shown home rows (DeviceListAdapter).
 */
class DragTouchListener(
    private val adapter: Any,
    private val holder: RecyclerView.ViewHolder,
    private val kind: Int,
) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.actionMasked != MotionEvent.ACTION_DOWN) return false
        val helper = when (kind) {
            3 -> (adapter as PlaylistAdapter).reorderHelper
            else -> (adapter as DeviceListAdapter).reorderHelper as ItemTouchHelper
        }
        helper.startDrag(holder)
        return true
    }
}
