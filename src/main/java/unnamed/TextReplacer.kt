package unnamed

/** Replaces the text between start and end of the edited lyrics with the given text. */
fun interface TextReplacer {
    fun replace(start: Int, end: Int, text: String)
}
