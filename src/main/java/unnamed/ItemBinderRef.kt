package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** Makes the rows of items of the given class as plain separators, a little space high. */
class ItemBinderRef(itemClass: Class<*>) : ListItemAdapter(itemClass) {
    override fun onCreateViewHolder(parent: ViewGroup): BaseViewHolder {
        val view = View(parent.context)
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPixelsRounded(8f, parent.context))
        return BaseViewHolder(view)
    }

    override fun bindViewHolder(viewHolder: BaseViewHolder, obj: Any) {}
}
