package unnamed

/** The catalog's labels as the equalizer screen names a headphone. */
object AutoEqCatalog {
    /** The brand of [label] and its model name without the brand. */
    @JvmStatic
    fun findEntry(label: String): Pair<String, String> {
        val brand = brandOf(label)
        return brand to label.trim().removePrefix(brand).trim()
    }
}
