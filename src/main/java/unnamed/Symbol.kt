package unnamed

/** A unique marker value, named for debugging; kind says which structure uses it. */
class Symbol(@JvmField val symbol: String, @JvmField val kind: Int) {
    override fun toString(): String = "<$symbol>"
}
