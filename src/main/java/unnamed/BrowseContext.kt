package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.v4.media.MediaBrowserCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.pelvefen.music.library.PlaylistRepository
import com.pelvefen.music.models.Playlist
import com.pelvefen.music.models.Song
import com.pelvefen.music.service.MusicService

/**
 * The media-browser tree of the service (Android Auto, Assistant, other browser clients): who may
 * browse, the root items, and the children of each id, built from the library's songs.
 */
class BrowseContext(
    @JvmField val service: MusicService,
    @JvmField val mediaLibrary: MediaLibrary,
    @JvmField val limiter: BrowsableSongLimiter,
) {
    val packageValidator: ServiceBackedRoot by lazy { BrowseRootSupplier(this, 0).invoke() as ServiceBackedRoot }

    private val genresProvider: GenresRootProvider by lazy { BrowseRootSupplier(this, 1).invoke() as GenresRootProvider }

    @Suppress("UNCHECKED_CAST")
    val rootItems: List<MediaBrowserCompat.MediaItem> by lazy {
        BrowseRootSupplier(this, 2).invoke() as List<MediaBrowserCompat.MediaItem>
    }

    fun songItems(parentId: String, songs: List<Song>): List<MediaBrowserCompat.MediaItem> =
        limiter.limit(songs).map { MediaItems.fromSong(parentId, it) }

    /**
     * The groups of a category: albums (by album id) or genres.
     */
    fun groupItems(parentId: String, category: String, songs: List<Song>): List<MediaBrowserCompat.MediaItem> =
        when (category) {
            GENRES -> genresProvider.groups(parentId, songs)
            else ->
                songs.groupBy { it.albumId }.values.map {
                    val first = it.first()
                    MediaItems.group(parentId + first.albumId + "/", first.albumName, first.displayAlbumArtist)
                }
        }.let { limiter.limit(it) }

    /**
     * The artists of a category, each opening its albums.
     */
    fun artistItems(parentId: String, category: String, songs: List<Song>): List<MediaBrowserCompat.MediaItem> =
        limiter.limit(
            artistNames(category, songs).map { MediaItems.group("$parentId$it/albums/", it, null) },
        )

    /**
     * The songs under a keyed id: an album's, a genre's or an artist's.
     */
    fun songsOf(category: String, key: String, songs: List<Song>): List<Song> =
        when (category) {
            ALBUMS -> songs.filter { it.albumId.toString() == key }
            GENRES -> songs.filter { it.genre == key || key in it.genres }
            ARTISTS -> songs.filter { it.artistName == key || key in it.artists }
            ALBUM_ARTISTS -> songs.filter { it.albumArtist == key || key in it.albumArtists }
            else -> emptyList()
        }

    /**
     * For a nested id: the albums of an artist as browsable albums, or its songs.
     */
    fun nestedItems(
        category: String,
        name: String,
        kind: String,
        parentId: String,
        songs: List<Song>,
    ): List<MediaBrowserCompat.MediaItem> {
        val artistSongs = songsOf(category, name, songs)
        return if (kind == "albums") {
            groupItems(PREFIX + ALBUMS + "/", ALBUMS, artistSongs)
        } else {
            songItems(parentId, artistSongs)
        }
    }

    /**
     * The queue a playable item starts: the songs of its parent list and the item's index there.
     * Shuffle plays every song in random order. Null when the id names nothing playable.
     */
    fun songsForMediaId(mediaId: String): Pair<List<Song>, Int>? {
        val songs = mediaLibrary.songs.value ?: return null
        if (mediaId == PREFIX + "shuffle") {
            return if (songs.isEmpty()) null else Pair(songs.shuffled(), 0)
        }
        val split = mediaId.lastIndexOf('/')
        val songId = mediaId.substring(split + 1).toLongOrNull() ?: return null
        val parentId = mediaId.substring(0, split + 1)
        val list =
            when (val parent = runCatching { parseMediaId(parentId) }.getOrNull()) {
                is KeyedMediaId ->
                    if (categoryOf(parentId) == "playlists") {
                        playlistSongs(parent.key)
                    } else {
                        songsOf(categoryOf(parentId), parent.key, songs)
                    }
                is NestedMediaId -> songsOf(parent.first, parent.second, songs)
                else -> songs
            }
        val index = list.indexOfFirst { it.id == songId }
        return if (index < 0) null else Pair(list, index)
    }

    /**
     * The device's playlists, each opening its songs.
     */
    fun playlistItems(parentId: String): List<MediaBrowserCompat.MediaItem> =
        limiter.limit(
            PlaylistRepository.INSTANCE.getAllPlaylists(service).map { MediaItems.group(parentId + it.id + "/", it.name, null) },
        )

    /**
     * The library's songs of a playlist, in play order; members the library lacks are left out.
     */
    fun playlistSongs(key: String): List<Song> {
        val id = key.toIntOrNull() ?: return emptyList()
        val songsById = mediaLibrary.songsById.value ?: return emptyList()
        return Playlist(id).getSongs(service).mapNotNull { songsById[it] }
    }

    /**
     * Songs whose title, artist or album contain the query; a blank query gives every song.
     */
    fun search(query: String?): List<Song> {
        val songs = mediaLibrary.songs.value ?: return emptyList()
        if (query.isNullOrBlank()) {
            return songs
        }
        val needle = query.trim()
        return songs.filter {
            it.title.contains(needle, true) || it.artistName.contains(needle, true) ||
                it.albumName.contains(needle, true)
        }
    }

    private fun artistNames(category: String, songs: List<Song>): List<String> {
        val names = LinkedHashSet<String>()
        for (song in songs) {
            if (category == ALBUM_ARTISTS) {
                names.addAll(song.albumArtists.ifEmpty { listOf(song.albumArtist) })
            } else {
                names.addAll(song.artists.ifEmpty { listOf(song.artistName) })
            }
        }
        names.remove("")
        return names.sortedWith(String.CASE_INSENSITIVE_ORDER)
    }

    companion object {
        const val PREFIX = "media:/"
        const val ALBUMS = "albums"
        const val GENRES = "genres"
        const val ARTISTS = "artists"
        const val ALBUM_ARTISTS = "album_artists"

        /**
         * Tint of the root items' icons.
         */
        @JvmField
        var tint = 0xFFFFFFFF.toInt()

        /**
         * The category segment of an id, "albums" for media:/albums/12/.
         */
        @JvmStatic
        fun categoryOf(mediaId: String): String = mediaId.removePrefix(PREFIX).substringBefore('/')

        /**
         * Throws IllegalStateException for an id outside the tree.
         */
        @JvmStatic
        fun parseMediaId(mediaId: String): MediaId {
            check(mediaId.startsWith(PREFIX)) { "Not a media id: $mediaId" }
            val segments = mediaId.removePrefix(PREFIX).split('/').filter { it.isNotEmpty() }
            val category = segments.firstOrNull() ?: throw IllegalStateException("Empty media id: $mediaId")
            return when (segments.size) {
                1 ->
                    when (category) {
                        "root" -> RootMediaId
                        "songs" -> SongsMediaId
                        "playlists" -> LibraryMediaId
                        ALBUMS, GENRES -> ListMediaId(category)
                        ARTISTS, ALBUM_ARTISTS -> FlaggedListMediaId(category)
                        else -> throw IllegalStateException("Unknown media id: $mediaId")
                    }
                2 -> KeyedMediaId(segments[1])
                3 -> NestedMediaId(category, segments[1], segments[2])
                else -> throw IllegalStateException("Unknown media id: $mediaId")
            }
        }

        /**
         * A tinted copy of a drawable resource.
         */
        @JvmStatic
        fun loadDrawable(context: Context, resId: Int, tint: Int): Drawable {
            val drawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, resId)!!.mutate())
            DrawableCompat.setTint(drawable, tint)
            return drawable
        }
    }
}
