package unnamed

/** The metadata search's state while it runs: no results yet. */
object SourceScope
