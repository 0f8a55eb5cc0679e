package unnamed

/**
 * The kind of a changelog line. The JSON names are the constant names; label is the chip text.
 */
enum class ChangelogTag(val label: String) {
    new("New"),
    fast("Faster"),
    tweak("Tweak"),
    fix("Fix");

    companion object {
        /** The order of the sections in an expanded entry. */
        @JvmStatic
        fun displayOrder(): List<ChangelogTag> = listOf(new, fast, tweak, fix)
    }
}
