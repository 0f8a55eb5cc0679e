package unnamed

import androidx.annotation.StringRes
import com.pelvefen.music.R
import com.pelvefen.music.models.EnumKey

/**
 * The Material You palette styles the theme page offers (the dynamic-colour scheme variants).
 * System follows the system's own palette.
 */
enum class PaletteStyle(override val storageKey: String, @StringRes val titleRes: Int) : EnumKey {
    System("system", R.string.palette_system),
    HUE("hue", R.string.palette_hue),
    OTO_CUSTOM("oto_custom", R.string.palette_oto),
    VIBRANT("vibrant", R.string.palette_vibrant),
    CONTENT("content", R.string.palette_content),
    RAINBOW("rainbow", R.string.palette_rainbow),
    FRUIT_SALAD("fruit_salad", R.string.palette_fruit_salad),
    MONO("mono", R.string.palette_mono),
}
