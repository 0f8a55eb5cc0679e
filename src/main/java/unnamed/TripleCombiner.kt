package unnamed

/**
 * Combines three values into a Triple, for combineLatest.
 */
class TripleCombiner : (Any?, Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? = Triple(first, second, third)
}
