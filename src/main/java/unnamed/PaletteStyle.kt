package unnamed

import com.pelvefen.music.models.EnumKey

/**
 * The Material You palette styles the theme page offers (the dynamic-colour scheme variants).
 * System follows the system's own palette.
 */
enum class PaletteStyle(override val storageKey: String) : EnumKey {
    System("system"),
    HUE("hue"),
    OTO_CUSTOM("oto_custom"),
    VIBRANT("vibrant"),
    CONTENT("content"),
    RAINBOW("rainbow"),
    FRUIT_SALAD("fruit_salad"),
    MONO("mono"),
}
