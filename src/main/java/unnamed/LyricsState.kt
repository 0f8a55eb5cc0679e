package unnamed

/** What kind of lyrics the editor holds: none, plain text, line-synced LRC, or LRC with word timing. */
enum class LyricsState {
    EMPTY,
    PLAIN_TEXT,
    SYNCED,
    ENHANCED,
}

/** The editor's draft as loaded: the text to put in the editor. */
data class LoadedState(val text: String)
