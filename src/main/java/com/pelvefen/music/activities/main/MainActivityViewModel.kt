package com.pelvefen.music.activities.main

import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import com.pelvefen.music.domain.base.Result
import com.pelvefen.music.models.Song
import unnamed.AppSettings
import unnamed.SingleEvent
import unnamed.SortOptions

/**
 * The main activity's view model, shared with its fragments through activityViewModels(). It
 * carries the requests that MainNavigator turns into navigation, and the main screen's flags.
 */
class MainActivityViewModel : ViewModel() {
    /** The window's insets, which the player sheet keeps its mini player clear of. */
    val sideInsets = MutableLiveData(com.pelvefen.music.util.EdgeInsets.NONE)

    fun getInsets(): LiveData<com.pelvefen.music.util.EdgeInsets> = sideInsets

    /** Whether the player sheet used the last back press. */
    val backPressConsumed = MutableLiveData<Boolean>()

    /** Items whose dialog should open. */
    @JvmField
    val itemDialogEvents = MutableLiveData<SingleEvent>()

    /** Items to open in the tag editor. */
    @JvmField
    val tagEditorEvents = MutableLiveData<SingleEvent>()

    /** Items whose bottom-sheet menu should open. */
    @JvmField
    val mediaItemMenuEvents = MutableLiveData<SingleEvent>()

    /** The artist picked in the artist chooser, by name. */
    @JvmField
    val selectedArtist = MutableLiveData<SingleEvent>()

    /** The genre picked in the genre chooser, by name. */
    @JvmField
    val selectedGenre = MutableLiveData<SingleEvent>()

    /** Navigation requests given as directions. */
    @JvmField
    val navigationEvents = MutableLiveData<SingleEvent>()

    /** Whether the main screen shows its speed dial (the playlists tab does). */
    @JvmField
    val speedDialVisible = MutableLiveData(false)

    /** Errors for the drawer to report, as string resource ids. */
    @JvmField
    val errorEvents = MutableSharedFlow<Int>(extraBufferCapacity = 8)

    /** The sort options the sort sheet opens on; after a change, the stored new ones. */
    @JvmField
    val vignettePaint = MutableLiveData<SingleEvent>()

    /** Stores the field under the options' key and the direction under their second key. */
    fun updateSortOptions(options: SortOptions) {
        AppSettings.getInstance().sharedPreferencesLazy.value.edit()
            .putInt(options.key, options.sort.id)
            .putBoolean(options.subtitle, options.ascending)
            .apply()
        vignettePaint.value = SingleEvent(options)
    }

    /** The item whose menu is open; its menu dialog reads it here. */
    val queue: LiveData<SingleEvent>
        get() = mediaItemMenuEvents

    /** Actions picked in an item's menu, as (item, menu id); the activity carries them out. */
    @JvmField
    val menuSelections = MutableLiveData<SingleEvent>()

    /** A release and tags picked for the tag editor, which applies them when it shows. */
    @JvmField
    val pendingRelease = MutableLiveData<Any?>()

    @JvmField
    val pendingTags = MutableLiveData<Any?>()

    /** Set once the activity has read its settings; screens that wait for them observe it. */
    @JvmField
    val settingState = MutableLiveData<Boolean>()

    /** What a screen reports to the one that opened it (a chosen folder: FolderChosenEvent). */
    val events = MutableLiveData<Any?>()

    /** The album grid's lists (AlbumsListFragment): every album, the lists by source key, and the "more albums" lists. */
    val allAlbums: LiveData<com.pelvefen.music.domain.base.Result<List<com.pelvefen.music.models.Album>>> by lazy { unnamed.AlbumLists.all() }
    val sourceData: Map<Any, LiveData<*>> = unnamed.ComputingMap { key ->
        when (key) {
            unnamed.RecentAlbumsSource -> unnamed.AlbumLists.recent()
            unnamed.NeverPlayedSource -> unnamed.SongLists.hiddenGems()
            unnamed.HistorySource -> unnamed.SongLists.history()
            unnamed.RecentlyAddedSource -> unnamed.SongLists.lastAdded()
            unnamed.LastPlayedSource -> unnamed.SongLists.forgotten()
            else -> MutableLiveData<Any?>()
        }
    }
    val moreAlbums: Map<unnamed.MoreAlbums, LiveData<com.pelvefen.music.domain.base.Result<List<com.pelvefen.music.models.Album>>>> =
        unnamed.ComputingMap { key -> unnamed.AlbumLists.more(key) }

    /**
     * The song-list screen's lists (SongsListFragment), under the names it reads them by: recent is
     * the on-repeat songs, genres the top songs, playlists the songs of a genre by name; a daily
     * mix's songs are loaded once per index into moodSongs, and moodPlaylists hands on the same data.
     */
    val favorites: LiveData<Result<List<Song>>> by lazy { unnamed.SongLists.favorites() }
    val recent: LiveData<Result<List<Song>>> by lazy { unnamed.SongLists.onRepeat() }
    val mostPlayed: LiveData<Result<List<Song>>> by lazy { unnamed.SongLists.mostPlayed() }
    val genres: LiveData<Result<List<Song>>> by lazy { unnamed.SongLists.topSongs() }
    val forYou: LiveData<Result<List<Song>>> by lazy { unnamed.SongLists.forYouNow() }
    val rediscover: LiveData<Result<List<Song>>> by lazy { unnamed.SongLists.rediscover() }
    val timeOfDay: LiveData<Result<List<Song>>> by lazy { unnamed.SongLists.timeOfDayMix() }
    val moodSongs = HashMap<Int, MutableLiveData<Result<List<Song>>?>>()
    val moodPlaylists: Map<Int, LiveData<Result<List<Song>>?>> =
        unnamed.ComputingMap { mood -> moodSongs.getOrPut(mood) { MutableLiveData(null) } }
    val playlists: Map<String, LiveData<Result<List<Song>>>> = unnamed.ComputingMap { unnamed.SongLists.genre(it) }
    val artistSongs: Map<String, LiveData<Result<List<Song>>>> = unnamed.ComputingMap { unnamed.SongLists.artist(it) }
    val albumSongs: Map<String, LiveData<Result<List<Song>>>> = unnamed.ComputingMap { unnamed.SongLists.album(it) }

    /** Loads daily mix mood into liveData; it reads the database, so it runs off the main thread. */
    fun loadMoodSongs(mood: Int, liveData: MutableLiveData<Result<List<Song>>?>) {
        liveData.postValue(Result.Success(unnamed.SongLists.dailyMix(mood)))
    }

    fun select(item: Parcelable, itemId: Int) {
        menuSelections.value = SingleEvent(Pair(item, itemId))
    }
}
