package unnamed

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import com.bumptech.glide.Glide
import com.pelvefen.music.App
import com.pelvefen.music.artistimage.setArtistImage
import com.pelvefen.music.domain.base.Result
import com.pelvefen.music.fragments.list.AlbumsListFragment
import com.pelvefen.music.fragments.list.ArtistsListFragment
import com.pelvefen.music.fragments.list.GenresListFragment
import com.pelvefen.music.fragments.list.PlaylistsListFragment
import com.pelvefen.music.fragments.list.SongsTabFragment
import com.pelvefen.music.fragments.folders.FoldersFragment
import com.pelvefen.music.fragments.main.home.HomeRowsFragment
import com.pelvefen.music.models.Artist
import com.pelvefen.music.models.Genre
import com.pelvefen.music.models.Playlist
import com.pelvefen.music.models.Song
import com.pelvefen.music.sort.Sort

/**
 * The library tabs' pages (NavigationItem) and the lists they show, made from the library as the
 * last scan left it.
 */
object LibraryPages {
    /** The page of a tab, with the arguments its screen reads. */
    @JvmStatic
    fun create(item: NavigationItem): Fragment? = when (item) {
        NavigationItem.HOME -> HomeRowsFragment()
        NavigationItem.ALBUMS -> AlbumsListFragment().withArguments("openMode" to AnalyticsServiceHolder)
        NavigationItem.SONGS -> SongsTabFragment()
        NavigationItem.ARTISTS -> ArtistsListFragment()
        NavigationItem.PLAYLIST -> PlaylistsListFragment()
        NavigationItem.GENRE -> GenresListFragment()
        NavigationItem.FOLDERS -> FoldersFragment().withArguments()
        NavigationItem.QUEUE -> QueueFragment()
    }

    private fun Fragment.withArguments(vararg values: Pair<String, Parcelable>): Fragment = apply {
        arguments = Bundle().apply { values.forEach { (key, value) -> putParcelable(key, value) } }
    }

    private fun library(): LiveData<List<Song>?> = App.instance.musicRepository.songCache.asLiveData()

    private fun <T> fromLibrary(pick: (List<Song>) -> List<T>): LiveData<Result<List<T>>> =
        library().map { songs -> if (songs == null) Result.Loading else Result.Success(pick(songs)) }

    /** Every song, in the order the sort sheet keeps for the songs list. */
    @JvmStatic
    fun songs(): LiveData<Result<List<Song>>> = fromLibrary {
        sortSongs(it, StoredSort("key_songs_sort_order_0", "key_songs_sort_order_asc_0", Sort.NAME).current())
    }

    /** The artists of the library, by name. */
    @JvmStatic
    fun artists(context: Context): LiveData<Result<List<Artist>>> = fromLibrary { songs ->
        ArtistRepository.getInstance(context).loadArtists(songs.filter { it.artistName.isNotEmpty() }, false)
            .sortedBy { it.actualName.lowercase() }
    }

    /** The genres of the library, by name, each with its songs. */
    @JvmStatic
    fun genres(): LiveData<Result<List<Genre>>> = fromLibrary { songs ->
        songs.filter { it.genre.isNotEmpty() }.groupBy { it.genre }
            .map { (name, genreSongs) -> Genre(name, ArrayList(genreSongs)) }
            .sortedBy { it.name.lowercase() }
    }
}

/** The artists tab's rows: the artist's image, name and album count. */
class ArtistsAdapter(fragment: BaseListFragment<Artist>) : BaseListAdapter<Artist>(fragment) {
    override fun bind(holder: ListItemHolder, item: Artist) {
        holder.title.text = item.actualName
        holder.subtitle.text = item.albums.size.toString()
        holder.image.setArtistImage(item, Glide.with(fragment))
    }

    override fun sectionText(item: Artist): String = item.actualName
}

/** The genres tab's rows: the genre's name and song count. */
class GenresAdapter(fragment: BaseListFragment<Genre>) : BaseListAdapter<Genre>(fragment) {
    override fun bind(holder: ListItemHolder, item: Genre) {
        holder.title.text = item.name
        holder.subtitle.text = item.songs.size.toString()
        item.songs.firstOrNull()?.let { loadAlbumArt(holder.image, it, Glide.with(fragment), 300) }
    }

    override fun sectionText(item: Genre): String = item.name
}

/** The playlists tab's rows: the playlist's name. */
class PlaylistsAdapter(fragment: BaseListFragment<Playlist>) : BaseListAdapter<Playlist>(fragment) {
    override fun bind(holder: ListItemHolder, item: Playlist) {
        holder.title.text = item.name
        holder.subtitle.text = ""
    }

    override fun sectionText(item: Playlist): String = item.name
}
