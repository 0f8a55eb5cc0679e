package unnamed

/**
 * A growable list that is filled, then finished (ViewHelpers.finish): drain trims it to its
 * items and isDone marks it read-only for its callers.
 */
class ItemBuffer(capacity: Int) : AbstractList<Any?>() {
    private val items = ArrayList<Any?>(capacity)

    @JvmField var isDone = false

    val count: Int
        get() = items.size

    override val size: Int
        get() = items.size

    override fun get(index: Int): Any? = items[index]

    fun add(item: Any?) {
        check(!isDone) { "ItemBuffer is finished" }
        items.add(item)
    }

    fun drain() {
        items.trimToSize()
    }

    companion object {
        @JvmField val EMPTY = ItemBuffer(0).apply { isDone = true }
    }
}
