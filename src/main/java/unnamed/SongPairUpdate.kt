package unnamed

/**
 * Updates a value from a source's new value. Kind 12: the search results (SearchResultsBuilder)
 * become the source's items whose title contains the query, ignoring case.
 */
class SongPairUpdate(private val target: Any?, private val kind: Int, private val argument: Any?) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            12 -> {
                val query = argument as String
                val items = (value as? List<*>).orEmpty()
                (target as SearchResultsBuilder).value = items.filter { SearchAdapter.titleOf(it).contains(query, ignoreCase = true) }
            }
        }
    }
}
