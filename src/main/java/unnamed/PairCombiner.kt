package unnamed

/**
 * Combines two values into a Pair (kind 25), for combineLatest.
 */
class PairCombiner(private val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?): Any? = Pair(first, second)
}
