package unnamed

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import com.pelvefen.music.R
import com.pelvefen.music.models.tag.TagField

object FontUtils {
    // The app's variable font at the given weight (100..900); the default family when it can't be loaded.
    @JvmStatic fun typeface(context: Context, weight: Int): Typeface {
        val family = try {
            ResourcesCompat.getFont(context, R.font.roboto_flex)
        } catch (e: Exception) {
            null
        }
        return Typeface.create(family ?: Typeface.DEFAULT, weight, false)
    }

    @JvmStatic fun getTypeface(context: Context, weight: Int): Typeface = typeface(context, weight)

    @JvmStatic fun typefaceWithWeight(context: Context, weight: Int): Typeface = typeface(context, weight)

    // The fields a fetched record would change: those it has a value for that differs from the staged one.
    @JvmStatic fun comparedFields(result: TagResult, staged: Map<TagField, String>): List<TagField> =
        TagField.entries.filter { field ->
            val value = when (field) {
                TagField.TITLE -> result.title
                TagField.ARTIST -> result.artist
                TagField.ALBUM -> result.album
                TagField.ALBUM_ARTIST -> result.albumArtist
                TagField.YEAR -> result.year
                TagField.TRACK -> result.track
                TagField.DISC_NO -> result.discNo
                TagField.GENRE -> result.genre
                TagField.COMPOSER -> result.composer
                else -> null
            }
            !value.isNullOrBlank() && value.trim() != staged[field]?.trim()
        }
}
