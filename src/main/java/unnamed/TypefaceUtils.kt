package unnamed

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import androidx.core.content.res.ResourcesCompat
import com.pelvefen.music.R

object TypefaceUtils {
    /** The app's variable font (roboto_flex) at the given weight; bold or regular before API 28. */
    @JvmStatic
    fun forWeight(context: Context, weight: Int): Typeface {
        val base = runCatching { ResourcesCompat.getFont(context, R.font.roboto_flex) }.getOrNull() ?: Typeface.DEFAULT
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Typeface.create(base, weight, false)
        } else {
            Typeface.create(base, if (weight >= 600) Typeface.BOLD else Typeface.NORMAL)
        }
    }
}
