package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.pelvefen.music.fragments.stats.ListeningStatsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Collects [flow] while [owner] is started, by kind: 8 shows each listening-stats snapshot on the
 * stats screen.
 */
class CollectLambda(
    private val owner: LifecycleOwner,
    private val flow: Flow<*>,
    private val completion: Any?,
    private val target: Any,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect { value ->
                when (kind) {
                    8 -> {
                        val fragment = target as ListeningStatsFragment
                        val stats = value as StatsSnapshot
                        fragment.lastStats = stats
                        (fragment.statsAdapter.value as StatsAdapter).submit(stats)
                    }
                }
            }
        }
    }
}
