package unnamed

/** One piece of the split-symbols preview: a part that splits off (a chip) or the text between. */
sealed class PreviewToken {
    abstract val text: String
}

/** A name the symbols split off, shown as a chip. */
data class ChipToken(override val text: String) : PreviewToken()

/** Text left as it is between the chips. */
data class PlainToken(override val text: String) : PreviewToken()
