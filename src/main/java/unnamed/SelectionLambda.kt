package unnamed

import com.pelvefen.music.fragments.stats.ListeningStatsFragment
import com.pelvefen.music.fragments.stats.ListeningStatsViewModel

/** A segment picked on the stats screen, by kind: 0 makes it the stats range. */
class SelectionLambda(private val fragment: ListeningStatsFragment, private val kind: Int) : (Int) -> Unit {
    override fun invoke(index: Int) {
        when (kind) {
            0 -> (fragment.viewModel.value as ListeningStatsViewModel).range.value = StatsRange.entries[index]
        }
    }
}
