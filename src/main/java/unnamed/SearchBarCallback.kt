package unnamed

import android.content.Context
import android.graphics.Typeface
import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat

/** What a SearchBarView tells its owner: the text as typed, a submitted query, and closing. */
interface SearchBarCallback {
    fun onQueryChanged(query: String)
    fun onQuerySubmitted(query: String)
    fun onCollapse()
}

/** The font resource, or null where it can't be loaded. */
fun Context.loadFont(@FontRes fontRes: Int): Typeface? =
    runCatching { ResourcesCompat.getFont(this, fontRes) }.getOrNull()
