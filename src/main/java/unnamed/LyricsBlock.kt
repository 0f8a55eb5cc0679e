package unnamed

import com.pelvefen.music.activities.base.MusicServiceViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Suspend blocks of the player view model, chosen by kind. 0: for each value of the flow it maps,
 * the lyrics of the current song, read off the main thread; null when there are none.
 */
class LyricsBlock(
    private val kind: Int,
    completion: Continuation<*>?,
    private val lyricsSource: StringSource,
    private val viewModel: MusicServiceViewModel,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(value: Any?): Any? =
        when (kind) {
            0 -> {
                val song = viewModel.playerState.song.value
                // The player shows Lyrics: the saved ones, else the file's (tag, or an .lrc beside it).
                if (song.id == -1L) null else withContext(Dispatchers.IO) {
                    Lyrics.of(lyricsSource.getLyrics(song.path) ?: com.pelvefen.music.models.lyrics.Lyrics.getLyrics(song))
                }
            }
            else -> null
        }
}
