/*
 * Adapts values from upstream flows before they reach a downstream collector or the screen. Four
 * of the classes hold a downstream collector and emit exactly one value for each value they
 * receive. The count collector emits at most once while a shared loading flag stays set. The
 * tag-editor collector emits nothing and acts on the fragment's album-art view instead. The
 * settings search path trims the query, scores every item, sorts the matches, keeps eight and
 * attaches highlight ranges.
 */
package unnamed

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.pelvefen.music.R
import com.pelvefen.music.fragments.settings.search.SettingsSearchController
import com.pelvefen.music.fragments.tageditor.TagEditorFragment
import com.pelvefen.music.models.Song
import kotlinx.coroutines.flow.FlowCollector

class TransformingCollector(
    private val collector: FlowCollector<Any?>,
    private val transform: suspend (Any?) -> Any?
) : FlowCollector<Any?> {
    /**
     * The transform may suspend, so the downstream emit waits until the transform has returned its
     * result.
     */
    override suspend fun emit(value: Any?) {
        collector.emit(transform(value))
    }
}

class MappingCollector(
    private val collector: FlowCollector<Any?>,
    private val transform: (Any?) -> Any?
) : FlowCollector<Any?> {
    /**
     * The transform here is a plain function, so it cannot suspend, but each value still reaches
     * the downstream collector in the order it arrived.
     */
    override suspend fun emit(value: Any?) {
        collector.emit(transform(value))
    }
}

class SearchCollector(
    private val state: SearchState,
    private val collector: FlowCollector<Any?>
) : FlowCollector<Int> {
    // Emits START only once, on the first positive count.
    override suspend fun emit(value: Int) {
        // The flag lives in SearchState and is shared with any other holder of that state. Zero or
        // negative counts never emit, and once the flag is set, later positive counts are ignored
        // too.
        if (value > 0 && !state.loading) {
            state.loading = true
            collector.emit(Phase.START)
        }
    }
}

class SearchCollector2(
    private val collector: FlowCollector<Any?>,
    private val state: SettingsSearchController
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val ctx: Context = state.context
        // Matching uses the trimmed query, but NoResults is given the raw, untrimmed value.
        val query = value.trim()
        collector.emit(
            if (query.isEmpty()) {
                // A blank query skips the search entirely and emits the state's current items.
                EmptyResults(state.items.value as List<*>)
            } else {
                val lowerQuery = query.lowercase()
                val all = state.dataSource.allItems.value
                val matched = ArrayList<MatchInfo>()

                all.forEachIndexed { idx, item ->
                    val title = ctx.getString(item.titleRes)
                    val subtitle = ctx.getString(item.subtitle.resId)

                    val ti = title.indexOf(lowerQuery, ignoreCase = true)
                    // The subtitle is searched only when the title misses, so an item that matches
                    // in both places gets no subtitle highlight.
                    val si = if (ti < 0) subtitle.indexOf(lowerQuery, ignoreCase = true) else -1
                    // Keywords are checked only when neither the title nor the subtitle matched,
                    // and any() stops at the first keyword that contains the query.
                    val km = ti < 0 && si < 0 && item.keywords.any { res ->
                        ctx.getString(res).contains(lowerQuery, ignoreCase = true)
                    }

                    // Rank: title match 3, subtitle match 2, keyword match 1.
                    val tier = when {
                        ti >= 0 -> 3
                        si >= 0 -> 2
                        km -> 1
                        else -> return@forEachIndexed
                    }
                    matched.add(MatchInfo(item, title, subtitle, ti, si, km, tier, idx))
                }


                if (matched.isEmpty()) {
                    NoResults(value)
                } else {
                    matched.sortWith(MatchComparator(SortKeyBuilder(11), 2))

                    // The total is counted before the cap, so the results can report more matches
                    // than the eight that are returned.
                    val total = matched.size
                    val qLen = lowerQuery.length
                    val capped = matched.take(8).map { match ->
                        val titleRange: IntRange? = if (match.titleStart >= 0) {
                            // The end is clamped to the title's length. For example, with the
                            // title "Audio", the query "dio" starting at 2 and qLen 3, the end is
                            // min(5, 5) = 5.
                            match.titleStart.range(minOf(match.titleStart + qLen, match.title.length))
                        } else null
                        val subtitleRange: IntRange? = if (match.subtitleStart >= 0) {
                            match.subtitleStart.range(
                                minOf(
                                    match.subtitleStart + qLen,
                                    match.subtitle.length
                                )
                            )
                        } else null

                        HighlightedItem(
                            item = match.item,
                            title = match.title,
                            highlightedTitle = titleRange,
                            subtitle = match.subtitle,
                            subtitleRange = subtitleRange,
                            keywordMatch = match.keywordMatch
                        )
                    }

                    SearchResults(capped, total)
                }
            }
        )
    }
}

class SearchCollector3(
    private val collector: FlowCollector<Any?>,
    private val reference: SearchReference
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // The receiver is cast to AutoEqCatalogSource, so a receiver of any other type throws
        // ClassCastException here.
        collector.emit((reference.receiver as AutoEqCatalogSource).search(value))
    }
}

class SearchCollector4(
    private val fragment: TagEditorFragment,
    private val song: Song
) : FlowCollector<TagEditorEvent> {
    override suspend fun emit(value: TagEditorEvent) {
        when (value) {
            // This loads the song's art into the editor's view, using a Glide manager built from
            // the fragment's context.
            ThumbnailEvent -> {
                val f: TagEditorFragment = fragment
                loadAlbumArt(
                    f.binding.content.albumArt,
                    song,
                    Glide.with(f.requireContext()),
                    600
                )
            }
            ImageEvent -> {
                val f: TagEditorFragment = fragment
                // Clearing through the fragment-scoped request manager cancels any pending load
                // and empties the album-art view.
                Glide.get(f.requireContext()).requestManagerRetriever.get(f).clear(f.binding.content.albumArt)
            }
            is UrlEvent -> {
                val f: TagEditorFragment = fragment
                // Caching is turned off on both disk and memory, so the URL is fetched again on
                // every event, with the placeholder shown until the image arrives.
                val request = Glide.get(f.requireContext())
                    .requestManagerRetriever.get(f)
                    .asDrawable()
                    .load(value.url)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .placeholder(R.drawable.uz)
                request.into(
                    ShapeableImageTarget(f.binding.content.albumArt)
                )
            }
        }
    }
}

class ForwardingCollector(
    private val handler: EmissionHandler,
    private val target: EmissionTarget
) : FlowCollector<EmittedValue> {
    override suspend fun emit(value: EmittedValue) {
        // All of the behaviour comes from the handler, which receives the target together with
        // each emitted value.
        handler.handle(target, value)
    }
}
