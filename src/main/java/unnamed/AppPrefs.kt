package unnamed

/**
 * The genre settings the genre picker reads (implemented by AppSettings).
 */
interface AppPrefs {
    /** Always open the first genre of a song with several. */
    val genreFilterPref: BooleanSetting

    val genreCheckPref: BooleanSetting

    fun genreSeparators(): Array<String>
}
