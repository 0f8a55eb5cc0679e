package unnamed

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import com.pelvefen.music.R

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
}
