package unnamed

import android.content.Context
import android.media.MediaScannerConnection
import android.webkit.MimeTypeMap
import com.pelvefen.music.App
import java.io.File

/**
 * Hands the audio files of a folder (and its subfolders) to the system media scanner, so the
 * library sees them. state holds the last report (a ScanStatus); observable gets every report; the
 * music repository's scan events get ScanStarted, a ScanProgress per file and ScanFinished.
 */
class MediaScanner(private val kind: Int, context: Context) {
    private val appContext = context.applicationContext
    val state = MutableState<Any?>(null)
    val observable = ObservableBase(kind)

    private fun report(status: ScanStatus) {
        state.update(status)
        observable.postValue(status)
    }

    /** Runs on a background thread; reports SCANNING per file, then FINISHING and FINISHED. */
    fun scan(folderPath: String) {
        val events = App.instance.musicRepository.events
        val files = File(folderPath).walkTopDown().filter { it.isFile && isAudio(it) }.map { it.absolutePath }.toList()
        events.post(MediaScanEvent(ScanStarted))
        report(ScanStatus(ScanPhase.SCANNING, 0, files.size))
        files.forEachIndexed { index, path ->
            MediaScannerConnection.scanFile(appContext, arrayOf(path), null, null)
            report(ScanStatus(ScanPhase.SCANNING, index + 1, files.size))
            events.post(MediaScanEvent(ScanProgress(path, index + 1, files.size)))
        }
        report(ScanStatus(ScanPhase.FINISHING, files.size, files.size))
        report(ScanStatus(ScanPhase.FINISHED, files.size, files.size))
        events.post(MediaScanEvent(ScanFinished))
    }

    private fun isAudio(file: File): Boolean {
        val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase())
        return type != null && type.startsWith("audio/")
    }
}
