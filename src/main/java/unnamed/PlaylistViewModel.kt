package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import com.pelvefen.music.App
import com.pelvefen.music.domain.base.Result
import com.pelvefen.music.models.Playlist
import com.pelvefen.music.models.Song

/**
 * The playlist page's data (PlaylistDetailFragment): the playlist with id scope out of the
 * database, its songs (its stored paths matched against the library, in the stored order), and the
 * stores that write the songs back (after a removal or a drag) and drop duplicates.
 */
class PlaylistViewModel(@JvmField val scope: Int, private val dao: PlaylistDao) : ViewModel() {
    private val playlist = MutableLiveData<Result<Playlist>>(Result.Loading)

    /** The playlist by id, as it loads. */
    val source: Map<Int, LiveData<Result<Playlist>>> = mapOf(scope to playlist)

    /** The playlist's name, once it has loaded. */
    var playlistName: String = ""

    private val paths = MutableLiveData<List<String>>()

    private val library: LiveData<List<Song>?> = App.instance.musicRepository.songCache.asLiveData()

    private val itemsData = MediatorLiveData<List<Song>>()

    /** The playlist's songs, in order. */
    val items: LiveData<List<Song>>
        get() = itemsData

    /** A write was given up (the playlist is gone); the rows are redrawn from what is stored. */
    val cancelled = MutableLiveData<Any>()

    /** A write is done. */
    val done = MutableLiveData<Any>()

    /** Writes the playlist's songs in a new order or without the removed ones. */
    val songsStore = PlaylistSongsStore(this)

    /** Drops the songs that are in the playlist more than once. */
    val repository = PlaylistSongsStore(this)

    init {
        itemsData.addSource(paths) { update() }
        itemsData.addSource(library) { update() }
        BackgroundExecutor.execute { load() }
    }

    private fun load() {
        val stored = dao.getPlaylist(scope)
        if (stored != null) {
            playlistName = stored.name
            paths.postValue(dao.getSongPaths(scope))
            playlist.postValue(Result.Success(stored))
        } else {
            paths.postValue(emptyList())
            playlist.postValue(Result.Error(IllegalStateException("No playlist $scope")))
        }
    }

    private fun update() {
        val paths = paths.value ?: return
        val songs = library.value ?: return
        val byPath = songs.associateBy { it.path }
        itemsData.value = paths.mapNotNull { byPath[it] }
    }

    /** Stores the update's songs as the playlist's; run off the main thread. */
    fun write(update: PlaylistSongsUpdate, store: PlaylistSongsStore) {
        if (dao.getPlaylist(update.playlistId) == null) {
            store.state.setValue(Result.Error(IllegalStateException("No playlist ${update.playlistId}")))
            cancelled.postValue(Unit)
            return
        }
        val newPaths = update.songs.map { it.path }
        dao.replaceSongs(update.playlistId, newPaths)
        paths.postValue(newPaths)
        store.state.setValue(Result.Success(update.songs))
        done.postValue(Unit)
    }

    /** Creates the page's view model for a playlist id (PlaylistViewModelFactory). */
    class Factory(private val playlistId: Int, private val dao: PlaylistDao) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = PlaylistViewModel(playlistId, dao) as T
    }
}

/** The playlist's songs as they are to be stored (PlaylistViewModel.songsStore). */
class PlaylistSongsUpdate(@JvmField val playlistId: Int, @JvmField val songs: List<Song>, @JvmField val name: String)

/** A write of a playlist's songs: its state (Loading while it runs) and the write itself. */
class PlaylistSongsStore(private val model: PlaylistViewModel) {
    val state = MutableState<Any?>(null)

    fun save(update: PlaylistSongsUpdate) = model.write(update, this)

    /** Keeps the first of the songs with the same path and stores the rest. */
    fun removeDuplicates(playlistId: Int) {
        val songs = model.items.value.orEmpty().distinctBy { it.path }
        model.write(PlaylistSongsUpdate(playlistId, songs, model.playlistName), this)
    }
}

/** Makes the playlist page's view model factories (injected into PlaylistDetailFragment). */
class PlaylistViewModelFactory(private val database: com.pelvefen.music.database.Database) {
    fun create(playlistId: Int): ViewModelProvider.Factory = PlaylistViewModel.Factory(playlistId, database.playlistDao())
}

/** The stored order of a playlist's songs (PlaylistDetailFragment's sort item). */
class SortPreferenceStorage {
    fun playlistSongsSort(): Pair<com.pelvefen.music.sort.Sort, Boolean> =
        StoredSort("key_playlist_songs_sort_order_0", "key_playlist_songs_sort_order_asc_0", com.pelvefen.music.sort.Sort.DEFAULT).current()
}
