package unnamed

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/** Swipes on list rows, by kind. Kind 2: a queue row swiped aside leaves the queue. */
class SwipeTouchListener(private val ordinal: Int) :
    ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.START or ItemTouchHelper.END) {

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

    /** The playing entry stays in the queue, so its row does not swipe. */
    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val adapter = viewHolder.bindingAdapter
        if (ordinal == 2 && adapter is ViewModelHolder2 && viewHolder.bindingAdapterPosition == adapter.location) return 0
        return super.getSwipeDirs(recyclerView, viewHolder)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        when (ordinal) {
            2 -> (viewHolder.bindingAdapter as ViewModelHolder2).removeItem(viewHolder.bindingAdapterPosition)
        }
    }
}
