package unnamed

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.palette.graphics.Palette
import com.bumptech.glide.Glide
import com.google.android.material.color.utilities.CorePalette
import com.pelvefen.music.models.Song
import kotlinx.coroutines.Dispatchers

/**
 * The tones of a song's colours: tone (0..1000, the Material tone times ten) to colour, for the
 * primary and the secondary key colour of the cover.
 */
class TonalPalette(val primaryTones: Map<Int, Int>, val secondaryTones: Map<Int, Int>) {

    companion object {
        private val TONES = intArrayOf(0, 10, 50, 100, 200, 300, 400, 500, 600, 700, 800, 900, 950, 990, 1000)

        /** The palettes of a seed colour. */
        @JvmStatic
        fun fromSeed(seed: Int): TonalPalette {
            val core = CorePalette.of(seed)
            return TonalPalette(
                TONES.associateWith { core.a1.tone(it / 10) },
                TONES.associateWith { core.a2.tone(it / 10) },
            )
        }

        /** The palettes seeded by the cover's most vivid colour (else its dominant one); null for a blank image. */
        @JvmStatic
        fun fromBitmap(bitmap: Bitmap): TonalPalette? {
            val palette = Palette.from(bitmap).generate()
            val swatch = palette.vibrantSwatch ?: palette.dominantSwatch ?: return null
            return fromSeed(swatch.rgb)
        }

        /** Loads the song's cover and builds its palettes; null for no song or no cover. */
        @JvmStatic
        fun load(context: Context, song: Song): TonalPalette? {
            if (song.id == -1L) return null
            return try {
                val bitmap = Glide.with(context.applicationContext).asBitmap().load(song).submit(128, 128).get()
                fromBitmap(bitmap)
            } catch (e: Exception) {
                null
            }
        }

        /** The palette of each song the source gives, loaded off the main thread. */
        @JvmStatic
        fun forSongs(context: Context, songs: LiveData<Song>): LiveData<TonalPalette?> =
            songs.switchMap { song -> liveData(Dispatchers.IO) { emit(load(context, song)) } }
    }
}
