package unnamed

import android.content.Context
import android.os.Build
import java.io.File
import java.io.PrintWriter
import java.io.StringWriter

/**
 * The crash reports CrashHandler stores, one file each under files/crash_reports. A report starts
 * with "key: value" lines (timestamp, app_version, thread, description), then a blank line and the
 * stack trace.
 */
class ReportRepository(@JvmField val context: Context) {
    @JvmField
    val reports = Store(File(context.filesDir, "crash_reports"))

    class Store(private val dir: File) {
        @JvmField
        val lock = Any()

        fun directory(): File = dir

        /** The stored reports, oldest first. */
        fun list(): List<File> = synchronized(lock) {
            dir.listFiles { file -> file.isFile && file.name.endsWith(".txt") }?.sortedBy { it.name } ?: emptyList()
        }
    }

    /** The app and device lines that head a report sent on. */
    fun header(): String = buildString {
        appendLine("app_version: ${appVersion()}")
        appendLine("android: ${Build.VERSION.RELEASE} (${Build.VERSION.SDK_INT})")
        appendLine("device: ${Build.MANUFACTURER} ${Build.MODEL}")
    }

    fun write(thread: Thread, exception: Throwable) {
        val now = System.currentTimeMillis()
        val trace = StringWriter().also { exception.printStackTrace(PrintWriter(it)) }
        val text = buildString {
            appendLine("timestamp: $now")
            appendLine("app_version: ${appVersion()}")
            appendLine("thread: ${thread.name}")
            appendLine("description: ${exception.toString().replace('\n', ' ')}")
            appendLine()
            append(trace)
        }
        synchronized(reports.lock) {
            val dir = reports.directory()
            dir.mkdirs()
            File(dir, "crash_$now.txt").writeText(text)
        }
    }

    /**
     * The newest crash stored since the last check, as an exception carrying its description, or
     * null when there is none. Each report is handed out once.
     */
    fun checkForFailures(): Throwable? {
        val prefs = context.getSharedPreferences("crash_handler_prefs", 0)
        val lastChecked = prefs.getLong(LAST_CHECKED, 0L)
        val fresh = reports.list().filter { it.lastModified() > lastChecked }
        prefs.edit().putLong(LAST_CHECKED, System.currentTimeMillis()).apply()
        val newest = fresh.lastOrNull() ?: return null
        val description = newest.useLines { lines ->
            lines.takeWhile { it.isNotBlank() }.firstOrNull { it.startsWith("description: ") }
        }?.removePrefix("description: ")
        return CrashReportException(newest.name, description ?: "crash")
    }

    class CrashReportException(val fileName: String, description: String) : Exception(description)

    /**
     * Writes the header and every stored report into one file under cache/crash_reports for the
     * user to send on. Returns the exception if that fails, else null.
     */
    fun send(): Throwable? = runCatching {
        val stored = reports.list()
        val combined = buildString {
            append(header())
            stored.forEachIndexed { index, file ->
                appendLine()
                appendLine("================ crash ${index + 1} of ${stored.size} ================")
                append(synchronized(reports.lock) { file.readText() })
            }
        }
        val dir = File(context.cacheDir, "crash_reports").apply { mkdirs() }
        File(dir, "crash_report.txt").writeText(combined)
    }.exceptionOrNull()

    fun delete() {
        synchronized(reports.lock) {
            reports.list().forEach { it.delete() }
        }
    }

    private fun appVersion(): String = runCatching {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName
    }.getOrNull() ?: "unknown"

    companion object {
        const val LAST_CHECKED = "last_checked"
    }
}
