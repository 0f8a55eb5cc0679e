package unnamed

/**
 * The legacy names of custom artist images. Old versions named an image after its artist with
 * every character other than an ASCII letter or digit replaced by "_", so names in CJK and other
 * scripts came out as underscores only and collided; matches finds such names (files and
 * preference keys) so that they can be dropped.
 */
class CjkNameMatcher private constructor(private val pattern: Regex) {
    fun matches(name: String): Boolean = pattern.matches(name)

    /** Builds legacy names: prefix(key, replacement) replaces each non-ASCII-alphanumeric character. */
    class LegacyNamer {
        fun prefix(key: String, replacement: String): String = key.replace(NON_ALNUM, replacement)
    }

    companion object {
        private val NON_ALNUM = Regex("[^A-Za-z0-9]")

        @JvmField val instance = CjkNameMatcher(Regex("^_+(\\.artwork)?$"))

        @JvmField val legacyName = LegacyNamer()
    }
}
