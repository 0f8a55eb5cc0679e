package unnamed

/**
 * Splits an artist credit into its artists: at the separator symbols (";", "/", ...) and at the
 * separator words ("feat.", "ft."), a word only where it stands alone between spaces.
 * "A feat. B; C" gives A, B and C.
 */
class ArtistNameSplitter(
    private val separators: Array<String>,
    private val separatorWords: Array<String>
) {
    fun split(name: String): List<String> {
        var parts = listOf(name)
        for (separator in separators.filter { it.isNotEmpty() }) {
            parts = parts.flatMap { it.split(separator) }
        }
        for (word in separatorWords.filter { it.isNotBlank() }) {
            val pattern = Regex("(?<=\\s)" + Regex.escape(word.trim()) + "(?=\\s)", RegexOption.IGNORE_CASE)
            parts = parts.flatMap { it.split(pattern) }
        }
        return parts.map { it.trim() }.filter { it.isNotEmpty() }.distinct()
    }
}
