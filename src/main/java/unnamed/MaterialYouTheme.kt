package unnamed

/**
 * A Material You theme preset. DEFAULT follows the system and CUSTOM the user's own colour; MONO
 * is the monochrome preset. Presets named with a style's prefix (OTO_, HUE_, VIB_, CON_, RAI_, FRU_)
 * belong to that palette style (AppUtils2.toThemeStyle).
 */
enum class MaterialYouTheme {
    DEFAULT,
    CUSTOM,
    MONO,
}
