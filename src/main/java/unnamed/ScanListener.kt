package unnamed

import androidx.lifecycle.Observer
import com.pelvefen.music.dialogs.scan.ScanMediaViewModel
import com.pelvefen.music.dialogs.scan.ScanState

/** Turns a scanner's reports into the scan dialog's states (kind 1: the scan dialog's model). */
class ScanListener(private val viewModel: ScanMediaViewModel, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val status = value as? ScanStatus ?: return
        viewModel.scanState.value = when (status.phase) {
            ScanPhase.INITIAL -> ScanState.STARTING_TO_SCAN
            ScanPhase.SCANNING -> ScanState.SCANNING
            ScanPhase.FINISHING -> ScanState.FINISHING
            ScanPhase.FINISHED -> ScanState.FINISHING_DIALOG
        }
    }
}
