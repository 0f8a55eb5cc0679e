package unnamed

/** Every character outside ASCII letters and digits; the legacy artwork file names replace them with "_". */
object ArtworkConstants {
    @JvmField
    val FILE_NAME_REGEX = Regex("[^a-zA-Z0-9]")
}
