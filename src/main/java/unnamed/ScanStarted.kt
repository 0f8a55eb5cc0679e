package unnamed

/** A scan of a picked folder has started. */
object ScanStarted : ScanState()
