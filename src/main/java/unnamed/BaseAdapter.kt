package unnamed

import androidx.recyclerview.widget.RecyclerView

/**
 * Base of the app's lists over BaseViewHolder rows. The adapter field and the counted notify
 * calls let the pickers report a range of changed rows.
 */
abstract class BaseAdapter : RecyclerView.Adapter<BaseViewHolder>() {
    @JvmField
    val adapter: BaseAdapter = this

    fun notifyItemRemoved(position: Int, count: Int) = notifyItemRangeRemoved(position, count)

    fun notifyItemInserted(position: Int, count: Int) = notifyItemRangeInserted(position, count)
}
