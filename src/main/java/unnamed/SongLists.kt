package unnamed

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.navigation.NavArgs
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pelvefen.music.App
import com.pelvefen.music.domain.base.Result
import com.pelvefen.music.fragments.list.OpenMode
import com.pelvefen.music.lastadded.LoadSongsUseCase
import com.pelvefen.music.models.CutOff
import com.pelvefen.music.models.Song
import java.util.Calendar
import kotlinx.coroutines.Dispatchers

/**
 * The song lists the song-list screen (SongsListFragment) shows, made from the library as the last
 * scan left it and from the play events (play_event): a song's events are those whose songId is
 * its path.
 */
object SongLists {
    private const val DAY = 24L * 60 * 60 * 1000

    /** How many songs a mix holds. */
    private const val MIX_SIZE = 30

    private fun library(): LiveData<List<Song>?> = App.instance.musicRepository.songCache.asLiveData()

    /** Every play event, oldest first. */
    internal fun playEvents(): List<PlayHistoryEntry> =
        (App.instance.generatedComponent() as SingletonComponentImpl).mixRepositoryProvider.get()
            .getEventsForCoOccurrence(0)

    /** The songs pick makes of the library and the play events, worked out off the main thread. */
    private fun songs(pick: (List<Song>, List<PlayHistoryEntry>) -> List<Song>): LiveData<Result<List<Song>>> =
        library().switchMap { songs ->
            liveData(Dispatchers.IO) {
                emit(if (songs == null) Result.Loading else Result.Success(pick(songs, playEvents())))
            }
        }

    /** The played songs, most played first. */
    internal fun byPlays(songs: List<Song>, events: List<PlayHistoryEntry>): List<Song> {
        val byPath = songs.associateBy { it.path }
        return events.groupingBy { it.songId }.eachCount().entries
            .sortedByDescending { it.value }
            .mapNotNull { byPath[it.key] }
    }

    private fun lastDays(events: List<PlayHistoryEntry>, days: Int): List<PlayHistoryEntry> {
        val cutoff = System.currentTimeMillis() - days * DAY
        return events.filter { it.timestamp >= cutoff }
    }

    /** The songs of the favorites playlist. */
    @JvmStatic
    fun favorites(): LiveData<Result<List<Song>>> =
        songs { _, _ -> LoadSongsUseCase.Companion.getFavoriteSongs(App.instance) }

    /** The songs added since the last-added cut-off (settings), last added first. */
    @JvmStatic
    fun lastAdded(): LiveData<Result<List<Song>>> = songs { songs, _ ->
        // Song.dateAdded is in seconds, as the MediaStore gives it.
        val since = cutoffStart(AppSettings.getInstance(App.instance).lastAddedCutoffPref.get()) / 1000
        songs.filter { it.dateAdded >= since }.sortedByDescending { it.dateAdded }
    }

    /** When the period of the last-added cut-off began, in milliseconds. */
    private fun cutoffStart(cutOff: CutOff): Long {
        val calendar = Calendar.getInstance()
        when (cutOff) {
            CutOff.PAST_THREE_MONTHS -> calendar.add(Calendar.MONTH, -3)
            CutOff.PAST_YEAR -> calendar.add(Calendar.YEAR, -1)
            else -> {
                calendar.set(Calendar.HOUR_OF_DAY, 0)
                calendar.set(Calendar.MINUTE, 0)
                calendar.set(Calendar.SECOND, 0)
                calendar.set(Calendar.MILLISECOND, 0)
                if (cutOff == CutOff.THIS_WEEK) calendar.set(Calendar.DAY_OF_WEEK, calendar.firstDayOfWeek)
                if (cutOff == CutOff.THIS_MONTH) calendar.set(Calendar.DAY_OF_MONTH, 1)
            }
        }
        return calendar.timeInMillis
    }

    /** The songs played, last played first. */
    @JvmStatic
    fun history(): LiveData<Result<List<Song>>> = songs { songs, events ->
        val byPath = songs.associateBy { it.path }
        events.asReversed().map { it.songId }.distinct().mapNotNull { byPath[it] }
    }

    @JvmStatic
    fun mostPlayed(): LiveData<Result<List<Song>>> = songs(::byPlays)

    /** The songs played most in the last 30 days. */
    @JvmStatic
    fun topSongs(): LiveData<Result<List<Song>>> = songs { songs, events -> byPlays(songs, lastDays(events, 30)) }

    /** The songs played more than once in the last 7 days, most played first. */
    @JvmStatic
    fun onRepeat(): LiveData<Result<List<Song>>> = songs { songs, events ->
        val recent = lastDays(events, 7)
        val counts = recent.groupingBy { it.songId }.eachCount()
        byPlays(songs, recent).filter { (counts[it.path] ?: 0) > 1 }
    }

    /** The songs never played. */
    @JvmStatic
    fun hiddenGems(): LiveData<Result<List<Song>>> = songs { songs, events ->
        val played = events.mapTo(HashSet()) { it.songId }
        songs.filter { it.path !in played }
    }

    /** The songs played before but not in the last 30 days, the longest unplayed first. */
    @JvmStatic
    fun forgotten(): LiveData<Result<List<Song>>> = songs { songs, events ->
        val lastPlayed = HashMap<String, Long>()
        events.forEach { lastPlayed[it.songId] = maxOf(lastPlayed[it.songId] ?: 0L, it.timestamp) }
        val cutoff = System.currentTimeMillis() - 30 * DAY
        songs.filter { (lastPlayed[it.path] ?: Long.MAX_VALUE) < cutoff }.sortedBy { lastPlayed[it.path] }
    }

    /** A mix of the songs played most in the last 30 days, in random order. */
    @JvmStatic
    fun forYouNow(): LiveData<Result<List<Song>>> = songs { songs, events ->
        byPlays(songs, lastDays(events, 30)).take(MIX_SIZE).shuffled()
    }

    /** A mix of the songs played most but not in the last 30 days. */
    @JvmStatic
    fun rediscover(): LiveData<Result<List<Song>>> = songs { songs, events ->
        val recent = lastDays(events, 30).mapTo(HashSet()) { it.songId }
        byPlays(songs, events).filter { it.path !in recent }.take(MIX_SIZE)
    }

    /** A mix of the songs played most at this time of day. */
    @JvmStatic
    fun timeOfDayMix(): LiveData<Result<List<Song>>> = songs { songs, events ->
        val now = TimeOfDay.at(System.currentTimeMillis())
        byPlays(songs, events.filter { TimeOfDay.at(it.timestamp) == now }).take(MIX_SIZE)
    }

    /**
     * Daily mix index: the songs of the index-th most played artist, in random order; empty when
     * fewer artists were played. Reads the database, so it runs off the main thread.
     */
    @JvmStatic
    fun dailyMix(index: Int): List<Song> {
        val songs = App.instance.musicRepository.songCache.value.orEmpty()
        val artist = byPlays(songs, playEvents()).map { it.artistName }.distinct().getOrNull(index)
            ?: return emptyList()
        return songs.filter { it.artistName == artist }.shuffled().take(MIX_SIZE)
    }

    /** The songs of the genre named. */
    @JvmStatic
    fun genre(name: String): LiveData<Result<List<Song>>> =
        songs { songs, _ -> songs.filter { it.genre == name || name in it.genres } }

    /** The songs of an artist, or of one of its albums: key is "artist_album", or "artist_" for all. */
    @JvmStatic
    fun artist(key: String): LiveData<Result<List<Song>>> = songs { songs, _ ->
        songs.filter { song ->
            (song.artists + song.artistName).any { key == "${it}_${song.albumName}" || key == "${it}_" }
        }
    }

    /** The songs of the album named, in disc and track order. */
    @JvmStatic
    fun album(name: String): LiveData<Result<List<Song>>> = songs { songs, _ ->
        songs.filter { it.albumName == name }.sortedWith(compareBy({ it.discNumber }, { it.trackNumber }))
    }
}

/** A key of MainActivityViewModel.sourceData that gives a song list. */
interface SongSource

/** The songs never played (the hidden gems). */
object NeverPlayedSource : SongSource

/** The songs played, last played first. */
object HistorySource : SongSource

/** The songs last added first. */
object RecentlyAddedSource : SongSource

/** The songs played long ago and not since (the forgotten songs). */
object LastPlayedSource : SongSource

/** The part of the day a time-of-day mix is made for. */
enum class TimeOfDay {
    MORNING, AFTERNOON, EVENING, LATE_NIGHT;

    companion object {
        /** Hours 5–11 are morning, 12–16 afternoon, 17–21 evening, and 22–4 late night. */
        @JvmStatic
        fun at(time: Long): TimeOfDay {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = time
            return when (calendar.get(Calendar.HOUR_OF_DAY)) {
                in 5 until 12 -> MORNING
                in 12 until 17 -> AFTERNOON
                in 17 until 22 -> EVENING
                else -> LATE_NIGHT
            }
        }
    }
}

/** The smart mixes; the player names a queue made from one "smart:" and its smartName. */
enum class PlaylistMood {
    FOR_YOU_NOW, REDISCOVER, TIME_OF_DAY_MIX, DAILY_MIX_1, DAILY_MIX_2, DAILY_MIX_3, DAILY_MIX_4, DAILY_MIX_5, DAILY_MIX_6,
}

fun PlaylistMood.smartName(): String = name.lowercase()

/** The daily mix of this index (0 to 5), or null for any other value. */
fun Int.asMood(): PlaylistMood? = if (this in 0..5) PlaylistMood.entries[PlaylistMood.DAILY_MIX_1.ordinal + this] else null

/** The song-list screen reads a daily mix's index as its type. */
val DailyMixOpenMode.type: Int
    get() = index

/** The song-list screen's argument (RecentSongsDirections): which songs it shows. */
class SongsListFragmentArgs(@JvmField val mode: OpenMode) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SongsListFragmentArgs {
            bundle.classLoader = SongsListFragmentArgs::class.java.classLoader
            return SongsListFragmentArgs(bundle.getParcelable<OpenMode>("openMode")!!)
        }
    }
}

/** The song-list screen's rows: the song's cover, title and artist. */
class SongListAdapter(fragment: BaseListFragment<Parcelable>) : BaseListAdapter<Parcelable>(fragment) {
    /** Whether rows may be picked for a selection; artist lists turn it off. */
    var isSelectable = true

    /** The rows' sections, for the gaps SongsDecoration leaves between them. */
    val sections: SectionProvider
        get() = this

    override fun bind(holder: ListItemHolder, item: Parcelable) {
        if (item is Song) {
            holder.title.text = item.title
            holder.subtitle.text = item.artistName
            loadAlbumArt(holder.image, item, Glide.with(fragment), 300)
        }
    }

    override fun sectionText(item: Parcelable): String = (item as? Song)?.title.orEmpty()
}

/** Leaves a gap above each row that starts a new section (a new first letter). */
class SongsDecoration(private val sections: SectionProvider, context: Context) : RecyclerView.ItemDecoration() {
    private val gap = (8 * context.resources.displayMetrics.density).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position > 0 && position < state.itemCount &&
            sections.sectionName(position) != sections.sectionName(position - 1)
        ) {
            outRect.top = gap
        }
    }
}
