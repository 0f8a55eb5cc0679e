package unnamed

import android.content.SharedPreferences
import android.widget.ImageView
import com.bumptech.glide.RequestManager
import com.pelvefen.music.models.Song
import com.pelvefen.music.sort.Sort

/**
 * The stored sort orders of the artist and genre detail screens: each is the field (stored by
 * its id) and whether it runs ascending, under the keys the sort sheet writes.
 */
class ArtworkLoader(private val settings: AppSettings) {
    private val preferences: SharedPreferences
        get() = settings.sharedPreferencesLazy.value

    val songsSort: Pair<Sort, Boolean>
        get() = read("key_artist_songs_sort_order_0", "key_artist_songs_sort_order_asc_0", Sort.NAME)

    val albumsSort: Pair<Sort, Boolean>
        get() = read("key_artist_albums_sort_order_0", "key_artist_albums_sort_order_asc_0", Sort.YEAR)

    val genreSongsSort: Pair<Sort, Boolean>
        get() = read("key_genre_songs_sort_order_0", "key_genre_songs_sort_order_asc_0", Sort.NAME)

    private fun read(key: String, ascendingKey: String, default: Sort): Pair<Sort, Boolean> {
        val id = preferences.getInt(key, default.id)
        val sort = Sort.values().getOrNull(id) ?: default
        return sort to preferences.getBoolean(ascendingKey, true)
    }

    companion object {
        /** Loads a song's embedded or album artwork into an image view. */
        @JvmStatic
        fun loadArtwork(view: ImageView, song: Song, requestManager: RequestManager) {
            requestManager.load(song).into(view)
        }
    }
}
