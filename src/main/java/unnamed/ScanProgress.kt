package unnamed

/** A scan of a picked folder is under way: progress of total files, the current one as label. */
class ScanProgress(@JvmField val label: String, @JvmField val progress: Int, @JvmField val total: Int) : ScanState()
