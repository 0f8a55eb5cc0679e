/*
 * A FlowCollector whose behaviour depends on which constructor built it. The one-argument form
 * treats each emitted value as a flag for showing a crash-report dialog on the MainActivity. The
 * two-argument form treats each value as a CrashReportEvent, opens a crash report email through
 * FileAccessHelper, and then has the activity's CrashReportViewModel reload its reports. Both
 * modes act only on the activity passed in.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import com.pelvefen.music.R
import com.pelvefen.music.activities.main.MainActivity
import com.pelvefen.music.crash.CrashReportViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class CrashReportCheck private constructor(
    private val mode: Int,
    private val activity: MainActivity,
) : FlowCollector<Any?> {
    /**
     * Selects mode 0, the dialog check in checkCrashReport.
     */
    constructor(activity: MainActivity) : this(0, activity)

    /**
     * Selects mode 1, the email path; the scope argument is not stored.
     */
    constructor(scope: CoroutineScope, activity: MainActivity) : this(1, activity)

    override suspend fun emit(value: Any?) {
        // Mode 0 expects a Boolean and mode 1 a CrashReportEvent. Any other type throws
        // ClassCastException.
        if (mode == 0) {
            checkCrashReport(value as Boolean)
            return
        }
        val payload = value as CrashReportEvent
        val file = payload.file
        val subject = payload.info
        // If the first send throws, whether or not it had an attachment, a second attempt without
        // an attachment is made, and any failure of that attempt is swallowed.
        if (!runCatching {
                if (file != null) {
                    FileAccessHelper.sendCrashReportEmailWithAttachment(activity, subject, file)
                } else {
                    FileAccessHelper.sendCrashReportEmail(activity, subject)
                }
            }.isSuccess
        ) {
            runCatching { FileAccessHelper.sendCrashReportEmail(activity, payload.info) }
        }
        val model: CrashReportViewModel = activity.crashReportViewModel
        // The reload runs on Dispatchers.IO in viewModelScope, so it is tied to the ViewModel's
        // lifetime rather than to this collector.
        model.viewModelScope.launch(Dispatchers.IO) { model.loadReports() }
    }

    suspend fun checkCrashReport(show: Boolean) {
        if (!show) {
            return
        }
        // After a one-second wait, the dialog appears only if the activity is at least RESUMED and
        // no fragment tagged "crash_report" exists, so repeated true values cannot stack dialogs.
        delay(1_000L)
        if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) &&
            activity.supportFragmentManager.findFragmentByTag("crash_report") ==
                null
        ) {
            MessageDialog
                .newInstance(
                    "send_report_dialog",
                    R.string.uu,
                    R.string.uv,
                    R.string.ut,
                    true,
                ).show(activity.supportFragmentManager, "crash_report")
        }
    }
}
