package com.pelvefen.music.fragments.main.home

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pelvefen.music.App
import com.pelvefen.music.R
import com.pelvefen.music.domain.base.Result
import com.pelvefen.music.fragments.list.OpenMode
import com.pelvefen.music.models.Album
import com.pelvefen.music.models.Artist
import com.pelvefen.music.models.HomeItem
import com.pelvefen.music.models.HomeItems
import com.pelvefen.music.models.Song
import kotlinx.coroutines.Dispatchers
import unnamed.AlbumLists
import unnamed.AppSettings
import unnamed.ArtistRepository
import unnamed.ClickListener
import unnamed.DailyMixOpenMode
import unnamed.FavoritesOpenMode
import unnamed.ForYouNowOpenMode
import unnamed.ForgottenSongsOpenMode
import unnamed.HiddenGemsOpenMode
import unnamed.HistoryOpenMode
import unnamed.HomeAdapter
import unnamed.HomeRef
import unnamed.HomeTile
import unnamed.ImageLoaderUtils
import unnamed.LastAddedOpenMode
import unnamed.LibraryPages
import unnamed.ListenStats
import unnamed.MathUtils
import unnamed.MostPlayedOpenMode
import unnamed.NavOptionsFactory
import unnamed.OnRepeatSongsOpenMode
import unnamed.PageHolder
import unnamed.QueueManager
import unnamed.RediscoverOpenMode
import unnamed.SingletonComponentImpl
import unnamed.SongLists
import unnamed.TimeOfDay
import unnamed.TimeOfDayMixOpenMode
import unnamed.TopSongsOpenMode
import unnamed.applyPadding

/** The home rows: the rows the settings enable (homeRows), each with the library's data. */
class HomeViewModel : ViewModel() {
    /** The surfaces whose impression is already recorded. */
    val seenSurfaces: MutableSet<String> = HashSet()

    /** Records that the surface (a smart playlist's type) was shown at shownAt. */
    fun recordSurfaceImpression(type: String, shownAt: Long) {
        (App.instance.generatedComponent() as SingletonComponentImpl).database.get().openHelper.writableDatabase.execSQL(
            "INSERT INTO playlist_impression (playlist_type, shown_at, opened, tracks_completed_from_here, " +
                "tracks_skipped_from_here) VALUES (?, ?, 0, 0, 0)",
            arrayOf<Any?>(type, shownAt),
        )
    }

    /** The enabled rows that have data, in the settings' order; made anew with the current setting. */
    fun rows(context: Context): LiveData<List<HomeItem>> {
        @Suppress("UNCHECKED_CAST")
        val enabled = AppSettings.getInstance(context).homeRows.get() as List<HomeItems>
        val lists = HashMap<HomeItems, List<*>>()
        val result = MediatorLiveData<List<HomeItem>>()
        fun publish() {
            result.value = enabled.mapNotNull { id ->
                lists[id]?.takeIf { it.isNotEmpty() }?.let { HomeItem(it, id, titleOf(id), if (id == HomeItems.DAILY_MIXES) R.string.we else 0) }
            }
        }
        for (id in enabled) {
            val source = source(id, context) ?: continue
            result.addSource(source) { value ->
                if (value is Result.Success<*>) {
                    lists[id] = value.data as List<*>
                    publish()
                }
            }
        }
        return result
    }

    private fun library(): LiveData<List<Song>?> = App.instance.musicRepository.songCache.asLiveData()

    private fun <T> fixed(list: List<T>): LiveData<Result<List<T>>> = MutableLiveData(Result.Success(list))

    private fun <T> fromPlays(pick: (List<Song>) -> List<T>): LiveData<Result<List<T>>> =
        SongLists.topSongs().map { if (it is Result.Success) Result.Success(pick(it.data)) else Result.Loading }

    private fun source(id: HomeItems, context: Context): LiveData<out Result<List<*>>>? = when (id) {
        HomeItems.SHORTCUTS -> fixed(listOf(id))
        HomeItems.SMART_PLAYLISTS -> fixed(
            listOf(
                HomeTile(context.getString(R.string.wg), ForYouNowOpenMode),
                HomeTile(context.getString(R.string.wk), RediscoverOpenMode),
                HomeTile(context.getString(timeOfDayTitle()), TimeOfDayMixOpenMode),
            )
        )
        HomeItems.DAILY_MIXES -> library().switchMap {
            liveData(Dispatchers.IO) {
                val titles = intArrayOf(R.string.w9, R.string.w_, R.string.wa, R.string.wb, R.string.wc, R.string.wd)
                emit(Result.Success((0..5).filter { SongLists.dailyMix(it).isNotEmpty() }
                    .map { HomeTile(context.getString(titles[it]), DailyMixOpenMode(it)) }))
            }
        }
        HomeItems.HIDDEN_GEMS -> SongLists.hiddenGems()
        HomeItems.ON_REPEAT_SONGS -> SongLists.onRepeat()
        HomeItems.TOP_SONGS -> SongLists.topSongs()
        HomeItems.FORGOTTEN_SONGS -> SongLists.forgotten()
        HomeItems.RECENT_SONGS -> SongLists.history()
        HomeItems.FAVORITES -> SongLists.favorites()
        HomeItems.TOP_ALBUMS -> fromPlays { songs -> songs.groupBy { it.albumId }.values.map { Album(ArrayList(it)) } }
        HomeItems.TOP_ARTISTS -> fromPlays { songs -> ArtistRepository.getInstance(context).loadArtists(songs, false) }
        HomeItems.RECENT_ALBUMS -> AlbumLists.recent()
        HomeItems.ARTISTS -> LibraryPages.artists(context)
        HomeItems.LISTEN_STATS -> library().switchMap { songs ->
            liveData(Dispatchers.IO) { emit(Result.Success(listenStats(songs.orEmpty()))) }
        }
        else -> null
    }

    /** The stats card's figures from the play events: plays, time heard, songs played and the most played one. */
    private fun listenStats(songs: List<Song>): List<ListenStats> {
        val events = SongLists.playEvents()
        if (events.isEmpty()) return emptyList()
        val byPath = songs.associateBy { it.path }
        val counts = events.groupingBy { it.songId }.eachCount()
        val duration = events.sumOf { (byPath[it.songId]?.duration ?: 0L) * it.weight.toDouble() }.toLong()
        val top = counts.maxByOrNull { it.value }?.key?.let { byPath[it] }
        return listOf(ListenStats(events.size, duration, counts.size, top?.title))
    }

    private fun timeOfDayTitle(): Int = when (TimeOfDay.at(System.currentTimeMillis())) {
        TimeOfDay.MORNING -> R.string.wj
        TimeOfDay.AFTERNOON -> R.string.w8
        TimeOfDay.EVENING -> R.string.wf
        TimeOfDay.LATE_NIGHT -> R.string.wi
    }

    private fun titleOf(id: HomeItems): Int = when (id) {
        HomeItems.SMART_PLAYLISTS -> R.string.wn
        HomeItems.DAILY_MIXES -> R.string.i8
        HomeItems.RECENT_SONGS -> R.string.ss
        HomeItems.LISTEN_STATS -> R.string.ii
        HomeItems.HIDDEN_GEMS -> R.string.im
        HomeItems.ON_REPEAT_SONGS -> R.string.kg
        HomeItems.TOP_SONGS -> R.string.hj
        HomeItems.FORGOTTEN_SONGS -> R.string.ib
        HomeItems.FAVORITES -> R.string.i4
        HomeItems.TOP_ALBUMS -> R.string.home_top_albums
        HomeItems.TOP_ARTISTS -> R.string.home_top_artists
        HomeItems.RECENT_ALBUMS -> R.string.home_recent_albums
        HomeItems.ARTISTS -> R.string.bh
        else -> R.string.i5
    }
}

/** The Home tab's page (NavigationItem.HOME): the home rows over the library. */
class HomeRowsFragment : Fragment() {
    private val viewModel: HomeViewModel by viewModels()

    /** The song lists the rows' headers open, by row type. */
    private val fullLists: Map<Int, OpenMode> = mapOf(
        HomeItems.HIDDEN_GEMS.value to HiddenGemsOpenMode,
        HomeItems.ON_REPEAT_SONGS.value to OnRepeatSongsOpenMode,
        HomeItems.TOP_SONGS.value to TopSongsOpenMode,
        HomeItems.FORGOTTEN_SONGS.value to ForgottenSongsOpenMode,
        HomeItems.RECENT_SONGS.value to HistoryOpenMode,
        HomeItems.FAVORITES.value to FavoritesOpenMode,
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            // Room at the end for the mini player and the bottom navigation, which lie over the page.
            applyPadding(bottom = resources.getDimensionPixelSize(R.dimen.bottom_bars_height))
            clipToPadding = false
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val navigator = { MathUtils.mainNavigator(this) }
        val play = ClickListener { items, position -> QueueManager.play(items.filterIsInstance<Song>(), position) }
        val menu = ClickListener { items, position ->
            (items.getOrNull(position) as? Song)?.let { navigator().showMediaItemMenu(it) }
        }
        val open = HomeRef(open = { id ->
            when (id) {
                R.id.last_added_item -> navigator().openWithAnimations(LastAddedOpenMode)
                R.id.history_item -> navigator().openWithAnimations(HistoryOpenMode)
                R.id.most_played_item -> navigator().openWithAnimations(MostPlayedOpenMode)
                R.id.shuffle_item -> App.instance.musicRepository.songCache.value?.let { QueueManager.play(it.shuffled()) }
                HomeItems.LISTEN_STATS.value -> navigator().navController.navigate(R.id.action_to_listening_stats, Bundle(), NavOptionsFactory.subOptions())
                else -> fullLists[id]?.let { navigator().openWithAnimations(it) }
            }
        }, pinnedSet = fullLists.keys)
        val adapter = HomeAdapter(
            PageHolder(this), play,
            ClickListener { items, position -> navigator().goToAlbumDetail(items[position] as Album) },
            ClickListener { items, position -> navigator().goToArtistDetail((items[position] as Artist).actualName) },
            play, menu, open, ImageLoaderUtils.of(this), HomeRef(MutableLiveData(viewModel)), open, Glide.with(this),
        )
        (view as RecyclerView).adapter = adapter
        viewModel.rows(requireContext()).observe(viewLifecycleOwner) { adapter.homeState().submit(it) }
    }
}
