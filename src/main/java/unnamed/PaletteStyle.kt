package unnamed

import androidx.annotation.StringRes
import com.pelvefen.music.R
import com.pelvefen.music.models.EnumKey

/**
 * The Material You palette styles the theme page offers (the dynamic-colour scheme variants), each
 * with the theme overlay of its colours. System follows the system's own palette (no overlay).
 */
enum class PaletteStyle(override val storageKey: String, @StringRes val titleRes: Int, val overlay: Int) : EnumKey {
    System("system", R.string.palette_system, 0),
    HUE("hue", R.string.palette_hue, R.style.ThemeOverlay_Music_Hue),
    OTO_CUSTOM("oto_custom", R.string.palette_oto, R.style.ThemeOverlay_Music_OtoCustom),
    VIBRANT("vibrant", R.string.palette_vibrant, R.style.ThemeOverlay_Music_Vibrant),
    CONTENT("content", R.string.palette_content, R.style.ThemeOverlay_Music_Content),
    RAINBOW("rainbow", R.string.palette_rainbow, R.style.ThemeOverlay_Music_Rainbow),
    FRUIT_SALAD("fruit_salad", R.string.palette_fruit_salad, R.style.ThemeOverlay_Music_FruitSalad),
    MONO("mono", R.string.palette_mono, R.style.ThemeOverlay_Music_Mono),
}
