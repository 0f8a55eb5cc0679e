package unnamed

/** An item the item menu shows by a title of its own (a folder, a file). */
interface TitledItem {
    fun displayTitle(): String
}
