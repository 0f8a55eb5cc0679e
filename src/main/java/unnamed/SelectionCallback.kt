package unnamed

/** Told which rows of a list are picked. */
interface SelectionCallback {
    fun onSelectionChanged(slots: LinkedHashSet<*>)
}
