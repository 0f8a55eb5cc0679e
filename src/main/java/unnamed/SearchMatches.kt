package unnamed

// The settings search's results (SearchCollector2): the matches, ranked, with the ranges of the
// query in their texts.

/** The query is blank: the screen shows all its items. */
class EmptyResults(@JvmField val items: List<*>) : SearchResult

/** Nothing matches the query (as typed). */
class NoResults(@JvmField val query: String) : SearchResult

/** The first matches, ranked, and how many there are in all. */
class SearchResults(@JvmField val items: List<HighlightedItem>, @JvmField val total: Int) : SearchResult

/** One of the three outcomes above (SearchCoroutine renders them). */
interface SearchResult

class HighlightedItem(
    @JvmField val item: Any?,
    @JvmField val title: String,
    @JvmField val highlightedTitle: IntRange?,
    @JvmField val subtitle: String,
    @JvmField val subtitleRange: IntRange?,
    @JvmField val keywordMatch: Boolean,
)

/** Where the query was found in an item: -1 for not found; tier 3 title, 2 subtitle, 1 keyword. */
class MatchInfo(
    @JvmField val item: Any?,
    @JvmField val title: String,
    @JvmField val subtitle: String,
    @JvmField val titleStart: Int,
    @JvmField val subtitleStart: Int,
    @JvmField val keywordMatch: Boolean,
    @JvmField val tier: Int,
    @JvmField val index: Int,
)

/** The key a match is ranked by; kind 11 is its tier. */
class SortKeyBuilder(private val kind: Int) : (MatchInfo) -> Int {
    override fun invoke(match: MatchInfo): Int = match.tier
}

/** Ranks matches by key, highest first (kind 2); equal keys keep the items' order. */
class MatchComparator(private val key: (MatchInfo) -> Int, private val kind: Int) : Comparator<MatchInfo> {
    override fun compare(a: MatchInfo, b: MatchInfo): Int {
        val byKey = key(b).compareTo(key(a))
        return if (byKey != 0) byKey else a.index.compareTo(b.index)
    }
}

/** The range from this start up to end (exclusive). */
fun Int.range(end: Int): IntRange = this until end
