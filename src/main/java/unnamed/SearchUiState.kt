package unnamed

import com.pelvefen.music.models.SuggestionQueryRow

/** What the search screen shows for the text in its field. */
sealed interface SearchUiState

/** Nothing to show yet. */
object IdleState : SearchUiState

/** An empty field and no recent searches. */
object SearchEmptyState : SearchUiState

/** No results for the text; the rows are searches that may fit better. */
class SuggestionsLoaded(@JvmField val items: List<SuggestionQueryRow>) : SearchUiState

/** Results for the text: section headers, each followed by its items. */
class ResultsLoaded(@JvmField val items: List<Any?>) : SearchUiState

/** An empty field: the recent searches. */
class HistoryLoaded(@JvmField val items: List<Any?>) : SearchUiState
