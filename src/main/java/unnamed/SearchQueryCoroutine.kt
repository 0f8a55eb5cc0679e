package unnamed

import com.pelvefen.music.fragments.search.SearchViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * The search screen's suspend blocks. Kind 4 maps the text in the field to what the screen shows
 * (SearchUiState); kind 1 runs a picked row's search: it is recorded and put in the field's flow.
 */
class SearchQueryCoroutine(
    private val kind: Int,
    completion: Continuation<*>?,
    private val viewModel: SearchViewModel,
) : suspend (Any?) -> Any? {
    private var query: String? = null

    constructor(viewModel: SearchViewModel, query: String, completion: Continuation<*>?, kind: Int) :
        this(kind, completion, viewModel) {
        this.query = query
    }

    override suspend fun invoke(value: Any?): Any? = when (kind) {
        1 -> {
            val picked = query!!
            withContext(Dispatchers.IO) { viewModel.repository.addRecent(picked) }
            viewModel.queryFlow.value = picked
        }
        else -> withContext(Dispatchers.Default) { stateFor((value as String).trim()) }
    }

    private fun stateFor(text: String): SearchUiState {
        val repository = viewModel.repository
        if (text.isEmpty()) {
            val recent = repository.recent()
            return if (recent.isEmpty()) SearchEmptyState else HistoryLoaded(recent)
        }
        val result = repository.search(text)
        val items = ArrayList<Any?>()
        val filter = viewModel.categoryFilter.value as SearchType? ?: SearchType.ALL
        if (filter == SearchType.ALL || filter == SearchType.SONGS) SearchResultsBuilder.appendSection(items, result.songs, SearchType.SONGS)
        if (filter == SearchType.ALL || filter == SearchType.ALBUMS) SearchResultsBuilder.appendSection(items, result.albums, SearchType.ALBUMS)
        if (filter == SearchType.ALL || filter == SearchType.ARTISTS) SearchResultsBuilder.appendSection(items, result.artists, SearchType.ARTISTS)
        if (filter == SearchType.ALL || filter == SearchType.ALBUM_ARTISTS) SearchResultsBuilder.appendSection(items, result.albumArtists, SearchType.ALBUM_ARTISTS)
        if (filter == SearchType.ALL || filter == SearchType.GENRES) SearchResultsBuilder.appendSection(items, result.genres, SearchType.GENRES)
        return if (items.isEmpty()) SuggestionsLoaded(repository.suggestions(text)) else ResultsLoaded(items)
    }
}
