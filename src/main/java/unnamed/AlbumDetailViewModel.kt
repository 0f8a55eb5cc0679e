package unnamed

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import com.pelvefen.music.App
import com.pelvefen.music.models.DetailSection
import com.pelvefen.music.models.Song
import com.pelvefen.music.sort.Sort

/**
 * The album page's data: the songs of the album named by the navigation arguments (albumName,
 * albumArtistName) out of the library, in the stored album-songs order, and the page's sections
 * built from them (the play and shuffle buttons, then a separator per disc when the album has more
 * than one, then its songs).
 */
class AlbumDetailViewModel(application: Application, savedState: SavedStateHandle) : AndroidViewModel(application) {
    private val albumName: String = savedState.get<String>("albumName").orEmpty()
    private val albumArtist: String = savedState.get<String>("albumArtistName").orEmpty()

    /** The order the album's songs are shown in, as the sort sheet stores it. */
    val sortOrder = StoredSort("key_album_songs_sort_order_0", "key_album_songs_sort_order_asc_0", Sort.TRACK_NUMBER)

    private val library: LiveData<List<Song>?> = App.instance.musicRepository.songCache.asLiveData()

    private val songsData = MediatorLiveData<List<Song>>()

    /** The album's songs, sorted. */
    val songs: LiveData<List<Song>>
        get() = songsData

    /** The page's sections; made on first use. */
    val sections: Lazy<MutableLiveData<List<DetailSection>>> = lazy {
        val data = MediatorLiveData<List<DetailSection>>()
        data.addSource(songsData) { data.value = buildSections(it) }
        data
    }

    private val sortListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        if (key == sortOrder.key || key == sortOrder.ascendingKey) update(library.value)
    }

    init {
        songsData.addSource(library) { update(it) }
        AppSettings.getInstance().sharedPreferencesLazy.value.registerOnSharedPreferenceChangeListener(sortListener)
    }

    private fun update(all: List<Song>?) {
        if (all == null) return
        val album = all.filter { it.albumName == albumName && it.albumArtist == albumArtist }
        val (sort, ascending) = sortOrder.current()
        songsData.value = sortSongs(album, sort, ascending)
    }

    private fun buildSections(songs: List<Song>): List<DetailSection> {
        val sections = ArrayList<DetailSection>()
        if (songs.isNotEmpty()) sections.add(DetailSection.PlayShuffleControls)
        val discs = songs.groupBy { it.discNumber }
        for ((disc, discSongs) in discs) {
            if (discs.size > 1) sections.add(DetailSection.DiscSeparator(disc, discSongs.size))
            discSongs.mapTo(sections) { DetailSection.SongSection(it) }
        }
        return sections
    }

    override fun onCleared() {
        AppSettings.getInstance().sharedPreferencesLazy.value.unregisterOnSharedPreferenceChangeListener(sortListener)
    }

    companion object {
        @JvmStatic
        fun sortSongs(songs: List<Song>, sort: Sort, ascending: Boolean): List<Song> {
            val comparator: Comparator<Song> = when (sort) {
                Sort.NAME -> compareBy { it.title.lowercase() }
                Sort.ARTIST_NAME -> compareBy { it.artistName.lowercase() }
                Sort.DURATION -> compareBy { it.duration }
                Sort.YEAR -> compareBy { it.year }
                Sort.DATE_ADDED -> compareBy { it.dateAdded }
                Sort.DATE_MODIFIED -> compareBy { it.dateModified }
                else -> compareBy<Song>({ it.discNumber }, { it.trackNumber })
            }
            val sorted = songs.sortedWith(comparator)
            return if (ascending) sorted else sorted.reversed()
        }
    }
}

/** A list's stored order: the field under key (a Sort id) and the direction under ascendingKey. */
class StoredSort(val key: String, val ascendingKey: String, private val default: Sort) {
    fun current(): Pair<Sort, Boolean> {
        val preferences = AppSettings.getInstance().sharedPreferencesLazy.value
        val id = preferences.getInt(key, default.id)
        val sort = Sort.values().getOrElse(id) { default }
        return Pair(sort, preferences.getBoolean(ascendingKey, true))
    }
}
