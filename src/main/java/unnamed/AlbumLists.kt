package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import com.pelvefen.music.App
import com.pelvefen.music.domain.base.Result
import com.pelvefen.music.fragments.list.AlbumsOpenMode
import com.pelvefen.music.fragments.list.MoreAlbumsType
import com.pelvefen.music.models.Album
import com.pelvefen.music.models.Song
import com.pelvefen.music.sort.Sort
import android.os.Parcel
import android.os.Parcelable

/** The album lists the album grid shows, made from the library as the last scan left it. */
object AlbumLists {
    /** The library's songs grouped into albums (by album id), in title order. */
    @JvmStatic
    fun albumsOf(songs: List<Song>): List<Album> =
        songs.groupBy { it.albumId }.values
            .map { Album(ArrayList(it)) }
            .sortedBy { it.title.lowercase() }

    private fun library(): LiveData<List<Song>?> = App.instance.musicRepository.songCache.asLiveData()

    private fun albums(pick: (List<Album>) -> List<Album>): LiveData<Result<List<Album>>> =
        library().map { songs -> if (songs == null) Result.Loading else Result.Success(pick(albumsOf(songs))) }

    /** Every album, in the order the sort sheet keeps for the albums list. */
    @JvmStatic
    fun all(): LiveData<Result<List<Album>>> =
        albums { sortAlbums(it, StoredSort("key_albums_sort_order_0", "key_albums_sort_order_asc_0", Sort.NAME).current()) }

    /** The albums last added first. */
    @JvmStatic
    fun recent(): LiveData<Result<List<Album>>> =
        albums { list -> list.sortedByDescending { album -> album.songs.maxOf { it.dateAdded } } }

    /** The albums a "more albums" list names: by the artist in its title, or of the genre. */
    @JvmStatic
    fun more(mode: MoreAlbums): LiveData<Result<List<Album>>> = albums { list ->
        list.filter { album ->
            if (mode.type == MoreAlbumsType.GENRE) {
                album.songs.any { it.genre == mode.title }
            } else {
                album.albumArtist == mode.title
            }
        }
    }
}

/** A map whose missing values are made (and kept) when first asked for. */
class ComputingMap<K, V : Any>(private val compute: (K) -> V) : HashMap<K, V>() {
    override fun get(key: K): V? = super.get(key) ?: compute(key).also { put(key, it) }
}

/** The value map holds for key; the map makes it when it has none. */
fun <K, V> valueFor(key: K, map: Map<K, V>): V = map[key]!!

/** The source key of the albums last added (MainActivityViewModel.sourceData). */
object RecentAlbumsSource

/** The album grid with the albums last added. */
object RecentAlbums : AlbumsOpenMode() {
    @JvmField
    val CREATOR = object : Parcelable.Creator<RecentAlbums> {
        override fun createFromParcel(source: Parcel) = RecentAlbums

        override fun newArray(size: Int) = arrayOfNulls<RecentAlbums>(size)
    }
}

/** The album grid with the albums of a detail screen's "more albums" section: title names them. */
data class MoreAlbums(val title: String, val type: MoreAlbumsType) : AlbumsOpenMode() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeInt(type.ordinal)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MoreAlbums> {
            override fun createFromParcel(source: Parcel) =
                MoreAlbums(source.readString().orEmpty(), MoreAlbumsType.values()[source.readInt()])

            override fun newArray(size: Int) = arrayOfNulls<MoreAlbums>(size)
        }
    }
}
