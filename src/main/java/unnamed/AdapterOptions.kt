package unnamed

/** How a MultiSelectAdapter's rows react: the listener told of a tapped item. */
class AdapterOptions private constructor(val listener: ItemListener) {
    companion object {
        @JvmStatic
        fun of(listener: ItemListener): AdapterOptions = AdapterOptions(listener)
    }
}
