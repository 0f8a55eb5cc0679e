package unnamed

/**
 * Splits a credit such as "A feat. B; C" into its artists at the separators, leaving the
 * exceptions (names that contain a separator, like "AC/DC") whole.
 */
class ArtistNameSplitter(
    private val separators: Collection<String>,
    private val exceptions: Collection<String>
) {
    fun split(name: String): List<String> {
        if (exceptions.any { it.equals(name.trim(), ignoreCase = true) }) return listOf(name.trim())
        // Exceptions are swapped for placeholders first, so their separators don't split them.
        var text = name
        val kept = exceptions.filter { it.isNotEmpty() && text.contains(it, ignoreCase = true) }
        kept.forEachIndexed { i, exception -> text = text.replace(exception, placeholder(i), ignoreCase = true) }
        var parts = listOf(text)
        for (separator in separators.filter { it.isNotEmpty() }) {
            parts = parts.flatMap { it.split(separator, ignoreCase = true) }
        }
        return parts
            .map { part -> kept.foldIndexed(part) { i, acc, exception -> acc.replace(placeholder(i), exception) }.trim() }
            .filter { it.isNotEmpty() }
            .distinct()
    }

    private fun placeholder(index: Int) = "\u0000$index\u0000"
}
