package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs
import com.pelvefen.music.models.Song

/** The lyrics editor's navigation arguments: the song whose lyrics are edited. */
class LyricsSongInfo(val song: Song) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putParcelable(KEY_SONG, song) }

    companion object {
        const val KEY_SONG = "song"

        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): LyricsSongInfo {
            bundle.classLoader = LyricsSongInfo::class.java.classLoader
            val song = bundle.getParcelable<Song>(KEY_SONG)
                ?: throw IllegalArgumentException("Argument \"song\" is marked as non-null but was passed a null value.")
            return LyricsSongInfo(song)
        }
    }
}
