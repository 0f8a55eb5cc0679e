package unnamed

import com.pelvefen.music.R
import com.pelvefen.music.models.EnumKey

/**
 * The Material You palette styles the theme page offers (the dynamic-colour scheme variants), each
 * with the theme overlay of its colours. System follows the system's own palette (no overlay).
 */
enum class PaletteStyle(override val storageKey: String, val overlay: Int) : EnumKey {
    System("system", 0),
    HUE("hue", R.style.ThemeOverlay_Music_Hue),
    OTO_CUSTOM("oto_custom", R.style.ThemeOverlay_Music_OtoCustom),
    VIBRANT("vibrant", R.style.ThemeOverlay_Music_Vibrant),
    CONTENT("content", R.style.ThemeOverlay_Music_Content),
    RAINBOW("rainbow", R.style.ThemeOverlay_Music_Rainbow),
    FRUIT_SALAD("fruit_salad", R.style.ThemeOverlay_Music_FruitSalad),
    MONO("mono", R.style.ThemeOverlay_Music_Mono),
}
