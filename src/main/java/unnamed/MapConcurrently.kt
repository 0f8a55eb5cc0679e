package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

private val SCAN_DISPATCHER = Dispatchers.IO.limitedParallelism(4)

/**
 * Runs transform over the items, up to four at a time, and keeps the non-null results in the
 * items' order.
 */
suspend fun <T, R : Any> mapConcurrently(items: List<T>, transform: suspend (T) -> R?): List<R> =
    coroutineScope {
        items.map { item -> async(SCAN_DISPATCHER) { transform(item) } }.awaitAll().filterNotNull()
    }
