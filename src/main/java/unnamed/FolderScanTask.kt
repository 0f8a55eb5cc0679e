package unnamed

/** Runs a folder scan off the main thread (kind 25: the scan dialog's folder). */
class FolderScanTask(private val folderPath: String, private val kind: Int, private val scanner: MediaScanner) : Runnable {
    override fun run() {
        scanner.scan(folderPath)
    }
}
