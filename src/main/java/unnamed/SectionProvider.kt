package unnamed

/** Names the section (for example the first letter) each row of a list falls in. */
interface SectionProvider {
    fun sectionName(position: Int): String
}
