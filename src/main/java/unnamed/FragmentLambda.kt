package unnamed

import com.pelvefen.music.fragments.stats.ListeningStatsFragment

/** Lazily built parts of a fragment, by kind: 11 is the listening-stats screen's adapter. */
class FragmentLambda(private val kind: Int, private val fragment: Any) : () -> Any {
    override fun invoke(): Any = when (kind) {
        11 -> StatsAdapter(fragment as ListeningStatsFragment)
        else -> throw IllegalStateException("FragmentLambda kind $kind")
    }
}
