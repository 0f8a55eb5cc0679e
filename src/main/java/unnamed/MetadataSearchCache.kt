package unnamed

/**
 * The metadata sheet's search ([target]) and the results it has had, by seed, so that the same
 * search is answered without asking the services again.
 */
class MetadataSearchCache(private val search: MetadataSearch) {
    private val results = HashMap<TagSeed, Any?>()

    /** Searches, or answers from the results remembered for the seed. */
    val target: MetadataSearchCache
        get() = this

    suspend fun fetch(seed: TagSeed): Any? = synchronized(results) { results[seed] } ?: search.fetch(seed)

    fun remember(seed: TagSeed, result: Any?) {
        // Failures are not remembered, so the next sheet asks again.
        if (result is Throwable) return
        synchronized(results) { results[seed] = result }
    }
}
