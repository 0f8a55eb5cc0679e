package unnamed

/** An enum's entries as an immutable list over its values array. */
class EnumEntries<E>(private val entries: Array<out E>) : AbstractList<E>() {
    override val size: Int
        get() = entries.size

    override fun get(index: Int): E = entries[index]
}
