package unnamed

import android.text.format.DateUtils
import java.util.Locale

/**
 * The MusicUtils members the artwork code calls, as the Kotlin callers name them (an object).
 * MusicUtils.kt (pending) holds the same two checks as top-level functions among the rest of the
 * helpers; once it compiles, its members belong in this object and these two go.
 */
object MusicUtils {
    /** Null, empty, "Unknown Album", or "unknown"/"<unknown>" once trimmed and lower-cased. */
    @JvmStatic
    fun isUnknownAlbum(str: String?): Boolean = isUnknown(str, "Unknown Album")

    /** Same rules as isUnknownAlbum, with "Unknown Artist" as the exact match. */
    @JvmStatic
    fun isUnknownArtist(str: String?): Boolean = isUnknown(str, "Unknown Artist")

    /** Whole seconds as a time, so 125900 ms shows as "2:05". */
    @JvmStatic
    fun formatDuration(millis: Long): String = DateUtils.formatElapsedTime(millis / 1000L)

    private fun isUnknown(str: String?, exact: String): Boolean {
        if (str == null || str.isEmpty() || str == exact) return true
        val value = str.trim { it <= ' ' }.lowercase(Locale.getDefault())
        return value == "unknown" || value == "<unknown>"
    }
}
