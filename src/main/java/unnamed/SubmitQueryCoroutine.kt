package unnamed

import com.pelvefen.music.fragments.search.SearchViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * A submitted search (kind 0): the text goes to the recent searches, and its result to the
 * repository's source.
 */
class SubmitQueryCoroutine(
    private val viewModel: SearchViewModel,
    private val query: String,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(scope: Any?) {
        withContext(Dispatchers.IO) {
            viewModel.repository.addRecent(query)
            viewModel.repository.search(query)
        }
    }
}
