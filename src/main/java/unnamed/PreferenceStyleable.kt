package unnamed

import com.pelvefen.music.R

/** The styleable the settings row views read their attributes from. */
object PreferenceStyleable {
    @JvmField
    val preferenceAttrs: IntArray = R.styleable.preferenceAttrs
}
