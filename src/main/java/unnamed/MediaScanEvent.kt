package unnamed

data class MediaScanEvent(val state: ScanState)
