package unnamed

import com.pelvefen.music.R

/**
 * The kinds of rows a backup holds. [id] is the key of the manifest's counts map; restore runs them
 * in this order.
 */
enum class Category(val id: String, private val title: Int) {
    PLAYLISTS("playlists", R.string.backup_category_playlists),
    PINNED("pinned", R.string.backup_category_pinned),
    PLAY_HISTORY("play_history", R.string.backup_category_play_history),
    PREFERENCES("preferences", R.string.backup_category_preferences);

    fun titleRes(): Int = title
}
