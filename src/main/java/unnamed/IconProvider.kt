package unnamed

import android.content.Context
import com.pelvefen.music.R

/**
 * The settings search's source: the settings the search can find, each with its title, summary
 * and extra words to match, and the context their texts are read in.
 */
class IconProvider(@JvmField val context: Context) {
    val allItems: Lazy<List<SearchEntry>> = lazy {
        listOf(
            SearchEntry("pref_crossfade_duration", R.string.search_crossfade, TextRes(R.string.search_crossfade_summary), listOf(R.string.search_word_playback), SectionType.Audio),
            SearchEntry("pref_fade_in_fade_out_duration", R.string.search_fade, TextRes(R.string.search_fade_summary), listOf(R.string.search_word_playback), SectionType.Audio),
            SearchEntry("pref_gapless_playback", R.string.search_gapless, TextRes(R.string.search_gapless_summary), listOf(R.string.search_word_playback), SectionType.Audio),
            SearchEntry("pref_replay_gain_source_mode", R.string.search_replay_gain, TextRes(R.string.search_replay_gain_summary), listOf(R.string.search_word_volume), SectionType.Audio),
            SearchEntry("pref_replay_gain_preamp", R.string.search_preamp, TextRes(R.string.search_preamp_summary), listOf(R.string.search_word_volume), SectionType.Audio),
            SearchEntry("last_added_cutoff", R.string.search_last_added, TextRes(R.string.search_last_added_summary), listOf(R.string.search_word_library), SectionType.Library),
            SearchEntry("recently_added_cutoff", R.string.search_recently_played, TextRes(R.string.search_recently_played_summary), listOf(R.string.search_word_library), SectionType.Library),
            SearchEntry("blacklist", R.string.search_blacklist, TextRes(R.string.search_blacklist_summary), listOf(R.string.search_word_library), SectionType.Library),
            SearchEntry("general_theme", R.string.search_theme, TextRes(R.string.search_theme_summary), listOf(R.string.search_word_look), SectionType.Theme),
            SearchEntry("now_playing_screen_id", R.string.search_now_playing_theme, TextRes(R.string.search_now_playing_theme_summary), listOf(R.string.search_word_look), SectionType.NowPlaying),
            SearchEntry("pref_home_rows", R.string.search_home_rows, TextRes(R.string.search_home_rows_summary), listOf(R.string.search_word_look), SectionType.Customization),
        )
    }
}

/** A setting the search can find: its key, title, summary and extra words that match it. */
class SearchEntry(
    val key: String,
    val titleRes: Int,
    val subtitle: TextRes,
    val keywords: List<Int>,
    /** The page the setting lives on, and what its search card shows at its end. */
    val sectionType: SectionType,
    val stateType: CardKind = CardKind.PAGE,
    val backgroundColor: CardValue? = null,
    val secondaryColor: CardValue? = null,
)

/** A text given by its string resource. */
class TextRes(val resId: Int)
