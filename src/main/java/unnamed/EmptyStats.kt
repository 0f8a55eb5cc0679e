package unnamed

/** The stats shown before any are loaded: nothing played. */
class EmptyStats private constructor() {
    companion object {
        @JvmField
        val INSTANCE = StatsSnapshot(StatsRange.MONTH, 0, 0, 0, emptyList(), emptyList())
    }
}
