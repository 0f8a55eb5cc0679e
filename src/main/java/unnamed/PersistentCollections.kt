package unnamed

/**
 * Immutable lists and sets and their builders (UiCompatUtils.toPersistentList/toPersistentSet):
 * a persistent collection never changes; a builder collects items and builds a new one.
 */
interface PersistentList<E> : List<E>

/** A persistent set. */
interface PersistentSet<E> : Set<E>

/** A persistent list over a private copy of its items. */
class PersistentListImpl<E>(items: Collection<E>) : AbstractList<E>(), PersistentList<E>, RandomAccess {
    private val items: List<E> = ArrayList(items)

    override val size: Int
        get() = items.size

    override fun get(index: Int): E = items[index]
}

/** A persistent set over a private copy of its items, in insertion order. */
class PersistentSetImpl<E>(items: Collection<E>) : AbstractSet<E>(), PersistentSet<E> {
    private val items: Set<E> = LinkedHashSet(items)

    override val size: Int
        get() = items.size

    override fun iterator(): Iterator<E> = items.iterator()
}

/** A builder of a persistent list. */
abstract class PersistentCollectionBase<E> : java.util.AbstractList<E>()

class PersistentListBuilder<E> : PersistentCollectionBase<E>() {
    private val items = ArrayList<E>()

    override val size: Int
        get() = items.size

    override fun get(index: Int): E = items[index]

    override fun add(index: Int, element: E) {
        items.add(index, element)
    }

    override fun removeAt(index: Int): E = items.removeAt(index)

    override fun set(index: Int, element: E): E = items.set(index, element)

    fun build(): PersistentList<E> = PersistentListImpl(items)
}

/** Makes persistent lists. */
class PersistentListFactory private constructor() {
    fun <E> toPersistentList(collection: Collection<E>): PersistentListImpl<E> = PersistentListImpl(collection)

    fun <E> builder(): PersistentListBuilder<E> = PersistentListBuilder()

    companion object {
        @JvmField val INSTANCE = PersistentListFactory()
    }
}

/** A builder of a persistent set. */
abstract class PersistentSetBase<E> : java.util.AbstractSet<E>()

class PersistentSetBuilder<E>(private val factory: PersistentSetFactory) : PersistentSetBase<E>() {
    private val items = LinkedHashSet<E>()

    override val size: Int
        get() = items.size

    override fun iterator(): MutableIterator<E> = items.iterator()

    override fun add(element: E): Boolean = items.add(element)

    fun build(): PersistentSet<E> = PersistentSetImpl(items)
}

/** Where persistent sets start from. */
class PersistentSetFactory private constructor() {
    companion object {
        @JvmField val EMPTY = PersistentSetFactory()
    }
}

/** Adding every item of an iterable to a collection. */
object ListExtensions {
    @JvmStatic
    fun <T> addAll(collection: MutableCollection<in T>, items: Iterable<T>): Boolean {
        var changed = false
        for (item in items) if (collection.add(item)) changed = true
        return changed
    }
}
