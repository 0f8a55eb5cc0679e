package unnamed

import android.content.Context
import androidx.preference.PreferenceManager
import com.pelvefen.music.models.MediaStoreSong

/**
 * Leaves out songs shorter than the "pref_song_duration_filter" setting, in seconds (0: none).
 */
class DurationFilter(private val context: Context) : SongFilter {
    @Volatile
    private var minimumMillis = 0L

    override fun reset() {
        minimumMillis = PreferenceManager.getDefaultSharedPreferences(context)
            .getInt("pref_song_duration_filter", 0) * 1000L
    }

    override fun matches(song: MediaStoreSong): Boolean = song.duration < minimumMillis
}
