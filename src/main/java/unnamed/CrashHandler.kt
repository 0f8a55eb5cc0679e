package unnamed

import android.content.Context
import android.content.SharedPreferences

/**
 * The handler for uncaught exceptions on every thread (App installs it). It stores a crash report
 * for ReportRepository and marks one as pending, then hands the exception to the handler that was
 * installed before it, which ends the process.
 */
class CrashHandler(@JvmField val context: Context) : Thread.UncaughtExceptionHandler {
    private val previous: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()

    val prefs: SharedPreferences by lazy { context.getSharedPreferences("crash_handler_prefs", 0) }

    override fun uncaughtException(thread: Thread, exception: Throwable) {
        // A failure while writing the report must not hide the crash itself.
        runCatching {
            ReportRepository(context).write(thread, exception)
            prefs.edit().putLong(LAST_CRASH, System.currentTimeMillis()).commit()
        }
        if (previous != null && previous !== this) {
            previous.uncaughtException(thread, exception)
        }
    }

    companion object {
        const val LAST_CRASH = "last_crash"
    }
}
