/*
 * Keeps a media scanner and a scan state for the scan screen. The scan listener is registered on
 * the scanner's observable when the view model is created and removed when it is cleared.
 */
package com.pelvefen.music.dialogs.scan

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import unnamed.MediaScanner
import unnamed.MutableSettingLiveData
import unnamed.ObservableBase
import unnamed.ScanListener

class ScanMediaViewModel(application: Application) : AndroidViewModel(application) {
    val scanState = MutableSettingLiveData<ScanState>()
    val scanner = MediaScanner(1, application)

    val scanListener = ScanListener(this, 1)

    init {
        (scanner.observable as ObservableBase).addObserver(scanListener)
    }

    /**
     * Undoes the registration from init on the same observable, so the listener is no longer
     * attached once this view model is gone.
     */
    override fun onCleared() {
        (scanner.observable as ObservableBase).removeObserver(scanListener)
    }
}
