package unnamed

import androidx.recyclerview.widget.RecyclerView

// A list adapter that marks the items whose keys are selected.
abstract class SelectableAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val selectedKeys = LinkedHashSet<String>()
    open val items: List<Any?>
        get() = emptyList()

    fun isSelected(key: String): Boolean = selectedKeys.contains(key)

    // Rebinds the first count rows with the selection payload, so only their selected state changes.
    fun notifySelectionChanged(count: Int, payload: Any?) {
        notifyItemRangeChanged(0, count, payload)
    }

    companion object {
        @JvmField val SELECTION_PAYLOAD = Any()
    }
}
