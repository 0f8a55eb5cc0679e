/*
 * Builds home screen rows and hands each one to HomeItemsUpdater.update, together with the
 * collector, item list, translations map and output state given at construction. Each load method
 * first returns if its row kind is not in enabledItems. It then gathers content from the
 * repository, wraps it in a HomeItem tagged with the row kind and string resources, and publishes
 * it. Smart playlists and daily mixes turn mood data into presets through createPresets, using
 * translations from the source or a default map. Recent songs come straight from the songs store.
 */
package unnamed

import com.pelvefen.music.R
import com.pelvefen.music.models.HomeItem
import com.pelvefen.music.models.HomeItems
import java.util.Calendar
import java.util.TreeMap
import app.codec.NPFog

class HomeItemsLoader(
    private val repository: StatsRepository,
    private val enabledItems: Set<HomeItems>,
    private val collector: HomeItemsLock,
    private val currentItems: List<HomeItem>,
    private val translations: TreeMap<*, *>,
    private val output: HomeItemsState,
) {
    /**
     * Builds the smart playlists row (for you now, rediscover and a mix for the time of day) and publishes it.
     */
    suspend fun loadSmartPlaylists(source: Continuation2?) {
        // Disabled rows do no work and publish nothing.
        if (!enabledItems.contains(HomeItems.SMART_PLAYLISTS)) return

        // The Elvis operator covers both a null source and a null translations() result, so either
        // one falls back to DefaultTranslations.map.
        val translations = source?.translations() ?: DefaultTranslations.map
        val knownItems = StatsRepository.knownItems
        val context = repository.context
        // Map the current hour to a part of the day
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        // Hour ranges are end-exclusive: 5–11 is morning, 12–16 afternoon and 17–21 evening, and
        // any other hour is late night, so 4 and 22 both give LATE_NIGHT.
        val timeOfDay = when {
            hour in 5 until 12 -> TimeOfDay.MORNING
            hour in 12 until 17 -> TimeOfDay.AFTERNOON
            hour in 17 until 22 -> TimeOfDay.EVENING
            else -> TimeOfDay.LATE_NIGHT
        }
        // This time-of-day title becomes the name of the third preset.
        val title = context.getString(
            when (timeOfDay) {
                TimeOfDay.MORNING -> R.string.wj
                TimeOfDay.AFTERNOON -> R.string.w8
                TimeOfDay.EVENING -> R.string.wf
                TimeOfDay.LATE_NIGHT -> R.string.wi
            }
        )

        // Three presets are requested in a fixed order: for-you-now, rediscover, then the
        // time-of-day mix.
        val presets = createPresets(
            generator = repository.presetGenerator,
            desired = listOf(
                PlaylistData2(PlaylistMood.FOR_YOU_NOW, context.getString(NPFog.d(2132019158)), context.getString(NPFog.d(2132019159))),
                PlaylistData2(PlaylistMood.REDISCOVER, context.getString(NPFog.d(2132019162)), context.getString(NPFog.d(2132019163))),
                PlaylistData2(PlaylistMood.TIME_OF_DAY_MIX, title, context.getString(NPFog.d(2132019160))),
            ),
            translations = translations,
        )

        // Unlike the other two loaders, this row is published without an emptiness check.
        val onRecommended = HomeItem(presets, HomeItems.SMART_PLAYLISTS, R.string.wn)
        HomeItemsUpdater.update(
            onLoaded = collector,
            currentItems = currentItems,
            updatedItems = this.translations,
            homeItemsRef = output,
            onRecommended = onRecommended,
        )
    }

    /**
     * Builds the daily mixes row from the stored mixes that map to a playlist mood and publishes it when not empty.
     */
    suspend fun loadDailyMixes(source: Continuation2?) {
        if (!enabledItems.contains(HomeItems.DAILY_MIXES)) return

        val translations = source?.translations() ?: DefaultTranslations.map
        val knownItems = StatsRepository.knownItems
        val context = repository.context

        // Mix stats are collected over StatsFlowSource(7), trimmed and with sorting turned off.
        val top = repository.stats.mixes.collectStats(trim = true, sort = false, byInterval = StatsFlowSource(7))
        // Stats whose kind yields no mood are dropped. Each remaining one becomes a preset request
        // with its title and an empty third field.
        val data = top.mapNotNull { s ->
            s.kind.moodOf()?.let { m ->
                val n = s.titleFor(context)
                PlaylistData2(m, n, "")
            }
        }

        // If no mix maps to a mood, nothing is published.
        if (data.isEmpty()) return

        val presets = createPresets(repository.presetGenerator, data, translations)
        val onRecommended = HomeItem(presets, HomeItems.DAILY_MIXES, R.string.i8, R.string.we)
        HomeItemsUpdater.update(
            onLoaded = collector,
            currentItems = currentItems,
            updatedItems = this.translations,
            homeItemsRef = output,
            onRecommended = onRecommended,
        )
    }

    /** Loads most recently played songs */
    suspend fun loadRecentSongs(currentItems: List<HomeItem>) {
        if (!enabledItems.contains(HomeItems.RECENT_SONGS)) return

        // Songs are fetched with the list passed in as a parameter, while the update below uses
        // the list given at construction.
        val recentSongs = repository.songs.recent(currentItems)
        if (recentSongs.isEmpty()) return

        val onRecommended = HomeItem(recentSongs, HomeItems.RECENT_SONGS, R.string.ss)
        HomeItemsUpdater.update(
            onLoaded = collector,
            currentItems = this.currentItems,
            updatedItems = translations,
            homeItemsRef = output,
            onRecommended = onRecommended,
        )
    }

}
