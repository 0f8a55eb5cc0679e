package unnamed

import android.content.Context
import android.net.Uri
import android.text.format.DateUtils
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import app.codec.NPFog
import com.bumptech.glide.RequestManager
import com.pelvefen.music.models.Song
import java.util.Locale

/**
 * The MusicUtils members the artwork code calls, as the Kotlin callers name them (an object).
 * MusicUtils.kt holds the same two checks as top-level functions among the rest of the helpers.
 */
object MusicUtils {
    /** The MediaStore album-art folder. */
    @JvmField
    val ALBUM_ART_URI: Uri = Uri.parse("content://media/external/audio/albumart")

    /** Null, empty, "Unknown Album", or "unknown"/"<unknown>" once trimmed and lower-cased. */
    @JvmStatic
    fun isUnknownAlbum(str: String?): Boolean = isUnknown(str, "Unknown Album")

    /** Same rules as isUnknownAlbum, with "Unknown Artist" as the exact match. */
    @JvmStatic
    fun isUnknownArtist(str: String?): Boolean = isUnknown(str, "Unknown Artist")

    /** Whole seconds as a time, so 125900 ms shows as "2:05". */
    @JvmStatic
    fun formatDuration(millis: Long): String = DateUtils.formatElapsedTime(millis / 1000L)

    /** The same, for positions kept as Int (the external player's). */
    @JvmStatic
    fun formatDuration(millis: Int): String = formatDuration(millis.toLong())

    /** "1 Song", "3 Songs": the count and the noun for it, the noun's first letter in upper case. */
    @JvmStatic
    fun formatSongCount(context: Context, count: Int): String {
        val noun = if (count == 1) context.resources.getString(NPFog.d(2132019167)) else context.resources.getString(NPFog.d(2132019177))
        return count.toString() + " " + noun.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
    }

    /** Loads [song]'s cover into [view], decoded at [size] pixels square at most. */
    @JvmStatic
    fun loadCover(view: ImageView, song: Song, requestManager: RequestManager, size: Int) {
        requestManager.load(song).override(size, size).into(view)
    }

    /** The toolbar's up arrow hands the back press to [onBack]. */
    @JvmStatic
    fun setupToolbar(toolbar: Toolbar, activity: FragmentActivity, onBack: OnBackPressedCallback) {
        toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        toolbar.setNavigationOnClickListener {
            if (onBack.isEnabled) onBack.handleOnBackPressed() else activity.onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun isUnknown(str: String?, exact: String): Boolean {
        if (str == null || str.isEmpty() || str == exact) return true
        val value = str.trim { it <= ' ' }.lowercase(Locale.getDefault())
        return value == "unknown" || value == "<unknown>"
    }
}
