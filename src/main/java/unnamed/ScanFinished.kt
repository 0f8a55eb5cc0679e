package unnamed

/** A scan of a picked folder has ended; the main screen names the folder in a message. */
object ScanFinished : ScanState()
