package unnamed

import com.pelvefen.music.fragments.settings.search.SettingsSearchController
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow made from another by a collector that turns its values; kind picks it. Kind 6 turns the
 * settings search's queries into results.
 */
class MappedFlow(
    private val upstream: Flow<String>,
    private val controller: SettingsSearchController,
    private val kind: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            else -> upstream.collect(SearchCollector2(collector, controller))
        }
    }
}
