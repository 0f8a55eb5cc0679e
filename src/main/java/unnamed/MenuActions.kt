package unnamed

import com.pelvefen.music.R
import com.pelvefen.music.activities.main.MainActivity
import com.pelvefen.music.models.Album
import com.pelvefen.music.models.Song

/** The songs of the items picked on a screen: songs as they are, albums as their songs. */
fun songsOf(items: List<Any?>): List<Song> = items.flatMap { item ->
    when (item) {
        is Song -> listOf(item)
        is Album -> item.songs
        else -> emptyList()
    }
}

/**
 * A selection or screen menu action (menu k) on the items picked on a screen: play them in order,
 * or shuffled. False when the action is not one of these or the service is not running.
 */
fun MainActivity.handleMenuAction(itemId: Int, items: List<Any?>): Boolean {
    val service = EqualizerState.service ?: return false
    val songs = songsOf(items)
    return when (itemId) {
        R.id.action_play_all -> {
            service.openQueue(songs, 0, true, null)
            true
        }
        R.id.action_shuffle_all -> {
            service.openQueue(songs.shuffled(), 0, true, null)
            true
        }
        else -> false
    }
}

/** A menu action on songs picked on a songs screen (menus d and e): as handleMenuAction. */
fun MainActivity.performSongAction(itemId: Int, songs: List<Song>): Boolean = handleMenuAction(itemId, songs)
