/*
 * Scans one folder for media on the IO executor and shows the progress in a dialog the user cannot
 * cancel. The scanner from the fragment-scoped ScanMediaViewModel is reset to an INITIAL status
 * before FolderScanTask starts on it. Meanwhile, scan events from the music repository are passed
 * to UiCallbackAdapter. The view model's scanState switches the progress indicator between
 * indeterminate and determinate. The dialog dismisses itself once scanState reaches
 * FINISHING_DIALOG.
 */
package com.pelvefen.music.dialogs.scan

import android.app.Dialog
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import com.pelvefen.music.App
import com.pelvefen.music.R
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import com.pelvefen.music.AppExecutors
import androidx.navigation.NavArgsLazy
import com.pelvefen.music.dialogs.BaseDialogFragment
import androidx.databinding.DataBindingUtil
import unnamed.DialogParams
import unnamed.MutableState
import unnamed.ScanMediaDialogArgs
import unnamed.ScanMediaDialogBinding
import unnamed.ScanPhase as ScanProgress
import unnamed.ScanStatus
import unnamed.UiCallbackAdapter
import unnamed.FolderScanTask as TaskRunnable
import androidx.fragment.app.createViewModelLazy

class ScanMediaDialog : unnamed.HiltInjectedDialogFragment() {

    lateinit var binding: ScanMediaDialogBinding
    /**
     * Scoped to this dialog fragment itself, so each dialog instance has its own view model and
     * scanner.
     */
    val scanViewModel: ScanMediaViewModel by run {
        val ownerProducer = { this }
        val owner = lazy(LazyThreadSafetyMode.NONE) { ownerProducer() }
        createViewModelLazy(ScanMediaViewModel::class,
            { owner.value.viewModelStore },
            { owner.value.defaultViewModelCreationExtras },
            { owner.value.defaultViewModelProviderFactory })
    }
    val argsHolder: ScanMediaDialogArgs by NavArgsLazy(
        ScanMediaDialogArgs::class) { requireArguments() }

    override fun onCreateDialog(): Dialog {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
            R.layout.bb, null, false) as ScanMediaDialogBinding
        // Stays indeterminate until scanState reports SCANNING.
        binding.progressIndicator.isIndeterminate = true

        val scanViewModel = this.scanViewModel

        scanViewModel.scanState.observe(this) { scanState ->
            when (scanState) {
                ScanState.STARTING_TO_SCAN -> binding.progressIndicator.isIndeterminate = true

                ScanState.SCANNING -> binding.progressIndicator.isIndeterminate = false

                ScanState.FINISHING -> {
                    binding.progressIndicator.isIndeterminate = true
                }

                // FINISHING_DIALOG closes the dialog; null leaves the indicator as it was.
                ScanState.FINISHING_DIALOG -> {
                    dismiss()
                }

                null -> return@observe
            }
        }

        // The scan's states on the music repository's events drive the progress (ScanStarted,
        // ScanProgress, ScanFinished); the state replayed from before and the library scans' DEFAULT
        // are not this scan's.
        val events = App.instance.musicRepository.events.flow
        lifecycleScope.launch {
            // replayCache.size is read when the chain is built, and collection replays those
            // cached events first. For example, with one event cached, drop(1) skips it and the
            // first event collected is the next new one.
            events.drop(events.replayCache.size).filter { it.state !== unnamed.ScanState.DEFAULT }
                .collect { UiCallbackAdapter(9, this@ScanMediaDialog).invoke(it.state) }
        }

        val folderPath: String = argsHolder.folderPath

        val scanner = scanViewModel.scanner
        (scanner.state as MutableState<Any?>).update(ScanStatus(ScanProgress.INITIAL))

        AppExecutors.io.execute(TaskRunnable(folderPath, 25, scanner))

        val builder = createDialogBuilder()
        val params = builder.params as DialogParams
        params.view = binding.root
        // Neither a back press nor, through setCanceledOnTouchOutside, an outside touch closes the
        // dialog. Here it closes by dismiss when the state is FINISHING_DIALOG.
        params.cancelable = false
        return builder.create().apply {
            setCanceledOnTouchOutside(false)
        }
    }
}
