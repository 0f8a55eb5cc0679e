package unnamed

/** An adapter whose list FastScrollRecyclerView labels while the thumb is dragged. */
interface FastScrollAdapter {
    /** The label for the item at position (for example its first letter), or null for none. */
    fun getPopupText(position: Int): String?
}

/** Listens to a FastScrollRecyclerView's fast scrolling. */
interface FastScrollListener
