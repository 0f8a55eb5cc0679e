package unnamed

import com.pelvefen.music.models.Song
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Shows the current lyric line of the playing song in the session's metadata, where car head
 * units and other OEM clients read it. Only time-synced (LRC) lyrics saved for the song are
 * exported; the line follows the playback position.
 */
class OemLyricExporter(
    private val sessionHelper: MediaSessionHelper,
    private val lyricsDao: StringSource,
    private val positionSource: PositionSource,
    private val scope: CoroutineScope,
) {
    private var job: Job? = null

    fun export(song: Song) {
        job?.cancel()
        sessionHelper.lyricLine = null
        if (song.id == -1L) {
            return
        }
        job =
            scope.launch {
                val text = withContext(Dispatchers.IO) { lyricsDao.getLyrics(song.path) } ?: return@launch
                val lines = parse(text)
                if (lines.isEmpty()) {
                    return@launch
                }
                var shown: String? = null
                while (isActive) {
                    val position = positionSource.position()
                    val line = lines.lastOrNull { it.first <= position }?.second
                    if (line != shown) {
                        shown = line
                        sessionHelper.lyricLine = line
                        sessionHelper.updateMetadata(song)
                    }
                    delay(POLL_MS)
                }
            }
    }

    companion object {
        const val POLL_MS = 250L

        private val TIMESTAMP = Regex("""\[(\d+):(\d+(?:\.\d+)?)]""")

        /**
         * The timed lines of LRC text as (start ms, text), in time order; lines without a time
         * are left out.
         */
        @JvmStatic
        fun parse(text: String): List<Pair<Long, String>> {
            val lines = ArrayList<Pair<Long, String>>()
            for (row in text.lines()) {
                val stamps = TIMESTAMP.findAll(row).toList()
                if (stamps.isEmpty()) {
                    continue
                }
                val lyric = row.substring(stamps.last().range.last + 1).trim()
                for (stamp in stamps) {
                    val minutes = stamp.groupValues[1].toLong()
                    val seconds = stamp.groupValues[2].toDouble()
                    lines.add(Pair(minutes * 60_000L + (seconds * 1000).toLong(), lyric))
                }
            }
            lines.sortBy { it.first }
            return lines
        }
    }
}
