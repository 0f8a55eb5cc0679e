package unnamed

import com.pelvefen.music.models.Song

/**
 * Songs handed to a dialog by key (its "songsKey" argument) rather than in the arguments; an entry
 * stays until the dialog is removed for good, so a recreated dialog finds it again.
 */
val keyedSongs: MutableMap<String, List<Song>> = java.util.concurrent.ConcurrentHashMap()
