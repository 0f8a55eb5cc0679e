package unnamed

/** The tag editor before its file's tags have been read. */
object InitialState
