package unnamed

/**
 * An int-keyed sparse array: parallel keys and values, the first size slots live. Removal marks a
 * value with ViewHelpers.emptyMarker and sets garbage, and ViewHelpers.compact packs them.
 */
class SparseArrayCompat<E> @JvmOverloads constructor(capacity: Int = 10) {
    @JvmField var garbage = false
    @JvmField var keys = IntArray(capacity)
    @JvmField var values = arrayOfNulls<Any?>(capacity)
    @JvmField var size = 0
}
