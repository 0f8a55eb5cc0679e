package unnamed

/** The phases of a folder scan, as the scanner reports them. */
enum class ScanPhase { INITIAL, SCANNING, FINISHING, FINISHED }
