package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.os.SystemClock
import com.pelvefen.music.backup.PlayEventWire
import java.util.Calendar
import java.util.concurrent.Executors

/**
 * Records listening history: one play event per song that was current, with how long it played,
 * whether it was skipped and the listening session it belongs to. The service fills the fields
 * under lock on every song change; events are written to the database off the caller's thread.
 */
class PlayEventCollector(context: Context, private val dao: PlaylistSource) {
    /**
     * Counts the milliseconds a song actually plays: it runs while playback runs.
     */
    class Ticker {
        private var accumulated = 0L
        private var startedAt = -1L

        fun start() {
            if (startedAt < 0L) {
                startedAt = SystemClock.elapsedRealtime()
            }
        }

        fun stop() {
            if (startedAt >= 0L) {
                accumulated += SystemClock.elapsedRealtime() - startedAt
                startedAt = -1L
            }
        }

        fun reset() {
            accumulated = 0L
            startedAt = -1L
        }

        fun elapsed(): Long = accumulated + if (startedAt >= 0L) SystemClock.elapsedRealtime() - startedAt else 0L
    }

    @JvmField
    val lock = Any()

    @JvmField
    val prefs: SharedPreferences = context.getSharedPreferences("play_events", Context.MODE_PRIVATE)

    @JvmField
    var stateLoaded = false

    @JvmField
    var sessionId = 0L

    @JvmField
    var lastEventEndedAt = 0L

    @JvmField
    var currentPath: String? = null

    @JvmField
    var currentSongId = -1L

    @JvmField
    var currentDurationMs = 0L

    @JvmField
    var currentStartedAt = 0L

    @JvmField
    var currentReason = PlayReason.UNKNOWN

    @JvmField
    var currentOrigin: String? = null

    @JvmField
    var previousPath: String? = null

    /**
     * The completion of the session's songs added up, so a session that is listened through
     * scores higher.
     */
    @JvmField
    var sessionScore = 0.0f

    @JvmField
    val ticker = Ticker()

    @JvmField
    var ticking = false

    private val writer =
        Executors.newSingleThreadExecutor { runnable ->
            Thread(runnable, "PlayEventWriter").also { it.isDaemon = true }
        }

    /**
     * Records the song at path as ended at endedAt; reason is why playback moved on. Called under
     * lock. A song left by a manual change before SKIP_COMPLETION of it played counts as skipped.
     */
    fun recordEvent(path: String, songId: Long, endedAt: Long, reason: PlayReason) {
        val played = ticker.elapsed()
        val duration = currentDurationMs
        val completion = if (duration > 0L) (played.toFloat() / duration).coerceIn(0.0f, 1.0f) else 0.0f
        val manual = reason == PlayReason.MANUAL_NEXT || reason == PlayReason.MANUAL_PREV || reason == PlayReason.USER_PICK
        val skipped = manual && completion < SKIP_COMPLETION
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = currentStartedAt
        val event =
            PlayEventWire(
                songPath = path,
                mediaStoreId = songId,
                startedAt = currentStartedAt,
                endedAt = endedAt,
                durationMs = duration,
                playedMs = played,
                completionPct = completion,
                skipped = skipped,
                skipPositionSec = if (skipped) (played / 1000L).toInt() else null,
                source = currentOrigin ?: currentReason.name,
                sessionId = sessionId,
                prevSongPath = previousPath,
                hourOfDay = calendar.get(Calendar.HOUR_OF_DAY),
                dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK),
                explicitLike = false,
            )
        sessionScore += completion
        lastEventEndedAt = endedAt
        prefs.edit().putLong("session_id", sessionId).putLong("last_event_ended_at", endedAt).apply()
        writer.execute { dao.insertEvent(event) }
    }

    companion object {
        /**
         * A gap longer than this between two events starts a new listening session.
         */
        const val SESSION_GAP_MS = 1_800_000L

        const val SKIP_COMPLETION = 0.5f
    }
}
