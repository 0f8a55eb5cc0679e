package unnamed

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A list of mixed rows: each item is made and bound by the first of the row adapters that takes
 * its class.
 */
open class ListAdapterItems<T : ListItemAdapter>(private val delegates: List<T>) : RecyclerView.Adapter<BaseViewHolder>() {
    val items = ArrayList<Any>()

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(newItems: List<*>) {
        items.clear()
        newItems.forEach { if (it != null) items.add(it) }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        val index = delegates.indexOfFirst { it.isForItem(item) }
        check(index >= 0) { "No row adapter for " + item.javaClass.name }
        return index
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        delegates[viewType].onCreateViewHolder(parent)

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        delegates[getItemViewType(position)].bindViewHolder(holder, items[position])
    }
}

/** The mixed list as the sort sheet names it. */
typealias DelegatingAdapter = ListAdapterItems<ListItemAdapter>

/** The mixed list as the artist picker names it. */
typealias DelegateListAdapter = ListAdapterItems<ListItemAdapter>
