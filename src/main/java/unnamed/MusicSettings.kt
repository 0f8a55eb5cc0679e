package unnamed

/**
 * The equalizer setting the equalizer screen's buttons read (implemented by AppSettings).
 */
interface MusicSettings {
    /** The app's own equalizer is on, so the system effects panel is not opened. */
    val eqEnabled2: Boolean
}
