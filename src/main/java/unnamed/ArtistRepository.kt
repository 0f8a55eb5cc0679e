package unnamed

import android.content.Context
import com.pelvefen.music.App
import com.pelvefen.music.models.Album
import com.pelvefen.music.models.Artist
import com.pelvefen.music.models.Song

/**
 * The library's artists, built from the songs the music repository holds. With multiple-artist
 * support on, an artist field is cut at the artist separators (symbols, and the words matched
 * without regard to case), and each part is an artist of its own.
 */
class ArtistRepository(private val context: Context, private val musicRepository: SongSourceHost) {

    private val songs: List<Song>
        get() = musicRepository.songCache.value.orEmpty()

    /** The artists of the song with this id, in the order its artist field names them. */
    fun getArtists(songId: Long): List<Artist> {
        val song = songs.firstOrNull { it.id == songId } ?: return emptyList()
        return splitNames(song.artistName).map { artistNamed(it) }
    }

    /** The artists an artist field names, one per name it stands for. */
    fun findByName(artistName: String): ArrayList<Artist> = ArrayList(splitNames(artistName).map { artistNamed(it) })

    /** The names an artist field stands for. */
    fun splitNames(artistName: String): List<String> {
        val settings = AppSettings.getInstance(context)
        if (!settings.isArtistLookupEnabled()) return listOf(artistName)
        var parts = listOf(artistName)
        for (symbol in settings.artistSeparators) {
            parts = parts.flatMap { it.split(symbol) }
        }
        for (word in settings.artistSeparatorExceptions) {
            parts = parts.flatMap { it.split(" $word ", ignoreCase = true) }
        }
        return parts.map { it.trim() }.filter { it.isNotEmpty() }.distinct()
    }

    /**
     * The artists of these songs, one per artist name (the album artist when byAlbumArtist), in
     * the order first met, each with the albums of its songs here.
     */
    fun loadArtists(songs: List<Song>, byAlbumArtist: Boolean): List<Artist> =
        songs.groupBy { if (byAlbumArtist) it.albumArtist else it.artistName }.map { (name, artistSongs) ->
            val albums = artistSongs.groupBy { it.albumId }.values.map { Album(ArrayList(it)) }
            Artist(ArrayList(albums), name)
        }

    /** The artist of this name, with the albums of every song it takes part in. */
    private fun artistNamed(name: String): Artist {
        val artistSongs = songs.filter { song -> splitNames(song.artistName).any { it.equals(name, true) } }
        val albums = artistSongs.groupBy { it.albumId }.values.map { Album(ArrayList(it)) }
        return Artist(ArrayList(albums), name)
    }

    companion object {
        @Volatile
        private var instance: ArtistRepository? = null

        @JvmStatic
        fun getInstance(context: Context): ArtistRepository =
            instance ?: synchronized(this) {
                instance ?: ArtistRepository(
                    context.applicationContext,
                    (context.applicationContext as App).musicRepository
                ).also { instance = it }
            }
    }
}
