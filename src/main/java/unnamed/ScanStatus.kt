package unnamed

/** A folder scan's report: its phase and, while scanning, how many files are done of how many. */
class ScanStatus(val phase: ScanPhase, val done: Int = 0, val total: Int = 0)
