package unnamed

import android.os.Parcelable
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * The rows of a list screen. allItems is everything the screen was given, items what it shows;
 * a tap on a row goes to the screen's onItemClick. The fast scroller labels rows by section.
 */
abstract class BaseListAdapter<T : Parcelable>(@JvmField val fragment: BaseListFragment<T>) :
    RecyclerView.Adapter<ListItemHolder>(), SectionProvider, FastScrollAdapter {

    var allItems: List<T> = emptyList()
        private set

    val items: ArrayList<T> = ArrayList()

    /** Whether the list may start with the screen's header (count, play and shuffle). */
    var isHeaderEnabled = true

    abstract fun bind(holder: ListItemHolder, item: T)

    /** The text the row's section is named after. */
    abstract fun sectionText(item: T): String

    fun submit(list: List<T>) {
        allItems = list
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListItemHolder = ListItemHolder(parent)

    override fun onBindViewHolder(holder: ListItemHolder, position: Int) {
        bind(holder, items[position])
        holder.itemView.setOnClickListener {
            val at = holder.bindingAdapterPosition
            if (at != RecyclerView.NO_POSITION) {
                fragment.onItemClick(items, at, holder)
            }
        }
    }

    override fun sectionName(position: Int): String =
        sectionText(items[position]).trim().take(1).uppercase()

    override fun getPopupText(position: Int): String? = sectionName(position).ifEmpty { null }
}
