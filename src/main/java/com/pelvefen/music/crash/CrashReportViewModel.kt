/*
 * Runs crash report checks, sends and deletions on the IO dispatcher inside viewModelScope, so
 * each job is cancelled with the view model. loadReports and sendReport raise isSendingState for
 * the length of the repository call and lower it afterwards. Any exception the repository returns
 * is passed to analytics.
 */
package com.pelvefen.music.crash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.Analytics
import unnamed.CoroutineLauncher
import kotlinx.coroutines.channels.Channel
import unnamed.EventFlow
import unnamed.ReportRepository

/**
 * View model behind the crash report screen.
 */
class CrashReportViewModel(
    val reportRepository: ReportRepository,
    val analytics: Analytics,
) : ViewModel() {

    /**
     * Mutable backing flow; observers get it read-only through isSending.
     */
    val isSendingState = MutableStateFlow(false)
    val isSending: StateFlow<Boolean> = isSendingState

    /** True once a crash stored since the last check is found; the main screen offers to send it. */
    val pendingReport = MutableStateFlow(false)

    val eventChannel: Channel<Any?> = CoroutineLauncher.createChannel(1, 5, null)
    val events: EventFlow = EventFlow(eventChannel)

    fun loadReports() {
        val viewModelScope = this.viewModelScope
        viewModelScope.launch(Dispatchers.IO) {
            isSendingState.update { true }
            val failureException = reportRepository.checkForFailures()
            // A non-null result means a stored crash was found; a null result sets pendingReport
            // back to false.
            pendingReport.value = failureException != null
            isSendingState.update { false }

            // Recorded after both flags are updated, so a slow analytics call doesn't keep the
            // screen in its sending state.
            if (failureException != null) {
                analytics.recordException(failureException)
            }
        }
    }

    fun sendReport() {
        val viewModelScope = this.viewModelScope
        viewModelScope.launch(Dispatchers.IO) {
            isSendingState.update { true }

            val exception = reportRepository.send()

            // send hands back its failure instead of throwing, so a failed send is only recorded,
            // and isSending still drops to false below.
            if (exception != null) {
                analytics.recordException(exception)
            }

            isSendingState.update { false }
        }
    }

    /**
     * Deletes the stored reports and leaves pendingReport and isSending as they are.
     */
    fun refresh() {
        val viewModelScope = this.viewModelScope
        viewModelScope.launch(Dispatchers.IO) {
            reportRepository.delete()
        }
    }
}
