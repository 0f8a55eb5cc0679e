package unnamed

import android.content.Context
import com.pelvefen.music.models.Album
import com.pelvefen.music.models.Artist
import com.pelvefen.music.models.Genre
import com.pelvefen.music.models.SearchResult
import com.pelvefen.music.models.Song
import com.pelvefen.music.models.SuggestionQueryRow

/**
 * Searches the library the music repository holds (songs, albums, artists, album artists,
 * genres) and keeps the recent searches. Each search's result is posted to source.
 */
class SearchRepository(context: Context, private val musicRepository: SongSourceHost) {
    private val prefs = context.applicationContext.getSharedPreferences("search_history", Context.MODE_PRIVATE)

    /** The last search's result (a SearchResult). */
    @JvmField
    val source = ObservableBase(0)

    private val songs: List<Song>
        get() = musicRepository.songCache.value.orEmpty()

    /** Case-insensitive matches on titles and names; each list keeps the library's order. */
    fun search(query: String): SearchResult {
        val songs = songs
        val matchedSongs = songs.filter { it.title.contains(query, true) }
        val albums = songs.groupBy { it.albumName to it.albumArtist }
            .filter { (key, _) -> key.first.contains(query, true) }
            .map { (_, albumSongs) -> Album(ArrayList(albumSongs)) }
        val artists = artistsOf(songs, query) { it.artistName }
        val albumArtists = artistsOf(songs, query) { it.albumArtist }
        val genres = songs.filter { it.genre.isNotEmpty() }.groupBy { it.genre }
            .filter { (name, _) -> name.contains(query, true) }
            .map { (name, genreSongs) -> Genre(name, ArrayList(genreSongs)) }
        val result = SearchResult(matchedSongs, albums, artists, albumArtists, genres, emptyList())
        source.postValue(result)
        return result
    }

    private fun artistsOf(songs: List<Song>, query: String, name: (Song) -> String): List<Artist> =
        songs.filter { name(it).isNotEmpty() && name(it).contains(query, true) }
            .groupBy(name)
            .map { (artistName, artistSongs) ->
                val albums = artistSongs.groupBy { it.albumName }.values.map { Album(ArrayList(it)) }
                Artist(ArrayList(albums), artistName)
            }

    /** Names in the library that share a word of two letters or more with the query. */
    fun suggestions(query: String): List<SuggestionQueryRow> {
        val words = query.lowercase().split(' ').filter { it.length >= 2 }
        if (words.isEmpty()) return emptyList()
        fun fits(name: String) = name.isNotEmpty() && words.any { name.contains(it, true) }
        val songs = songs
        val rows = ArrayList<SuggestionQueryRow>()
        songs.map { it.artistName }.distinct().filter(::fits)
            .mapTo(rows) { SuggestionQueryRow(it, SuggestionQueryRow.Kind.ARTIST) }
        songs.distinctBy { it.albumName to it.albumArtist }.filter { fits(it.albumName) }
            .mapTo(rows) { SuggestionQueryRow(it.albumName, SuggestionQueryRow.Kind.ALBUM, it.albumArtist) }
        songs.map { it.genre }.distinct().filter(::fits)
            .mapTo(rows) { SuggestionQueryRow(it, SuggestionQueryRow.Kind.GENRE) }
        return rows.take(MAX_SUGGESTIONS)
    }

    /** The recent searches, newest first. */
    fun recent(): List<SuggestionQueryRow> =
        recentQueries().map { SuggestionQueryRow(it, SuggestionQueryRow.Kind.RECENT) }

    fun addRecent(query: String) {
        val queries = listOf(query) + recentQueries().filter { it != query }
        prefs.edit().putString(KEY_RECENT, queries.take(MAX_RECENT).joinToString("\n")).apply()
    }

    private fun recentQueries(): List<String> =
        prefs.getString(KEY_RECENT, null)?.split('\n')?.filter { it.isNotEmpty() }.orEmpty()

    companion object {
        private const val KEY_RECENT = "recent"
        private const val MAX_RECENT = 10
        private const val MAX_SUGGESTIONS = 8
    }
}
