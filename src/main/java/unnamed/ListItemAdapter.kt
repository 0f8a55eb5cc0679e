package unnamed

import android.view.ViewGroup

/**
 * One kind of row of a ListAdapterItems list: it makes and binds the rows whose items are
 * instances of itemClass.
 */
abstract class ListItemAdapter(val itemClass: Class<*>) {
    abstract fun onCreateViewHolder(parent: ViewGroup): BaseViewHolder

    abstract fun bindViewHolder(viewHolder: BaseViewHolder, obj: Any)

    open fun isForItem(item: Any): Boolean = itemClass.isInstance(item)
}
