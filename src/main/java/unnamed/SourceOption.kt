package unnamed

import com.pelvefen.music.models.tag.TagField

/** A source the metadata sheet offers: its provider, and the record it would contribute. */
data class SourceOption(val key: SourceProvider, val result: TagResult)

/**
 * The sources to offer for the search [state] (a list of records once the search is done): the
 * best record of each provider that would change at least one of the [staged] fields.
 */
fun sourceOptions(state: Any?, staged: Map<TagField, String>): List<SourceOption> {
    val results = (state as? List<*>)?.filterIsInstance<TagResult>() ?: return emptyList()
    return SourceProvider.entries.mapNotNull { provider ->
        results.firstOrNull { it.provider == provider && FontUtils.comparedFields(it, staged).isNotEmpty() }
            ?.let { SourceOption(provider, it) }
    }
}
