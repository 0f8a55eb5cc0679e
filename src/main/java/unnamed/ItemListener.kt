package unnamed

/** A click on a list item, handed to the wrapped function. */
class ItemListener(private val onClick: (Any?) -> Any?) {
    fun onItemClick(item: Any?) {
        onClick(item)
    }
}
