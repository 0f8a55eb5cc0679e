/*
 * Shows a running sleep timer as a countdown: a dial that cannot be dragged, the remaining time as
 * text, and the clock time at which it ends. Remaining time reaches updateProgress once at view
 * creation from EqualizerState.remainingTime(), then from the view model's durationFlow for as
 * long as the view lives. onResume and onStop start and stop a repeating message on
 * viewUpdateHelper (message code 2), guarded by its isRunning flag, and onDestroy clears its host.
 * In the footer, one button stops the timer and closes the sheet, and the other only closes it.
 */
package unnamed

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.asLiveData
import com.pelvefen.music.R
import com.pelvefen.music.activities.base.MusicServiceViewModel
import app.codec.NPFog
import java.util.Date

class SleepTimerActiveSheet : BaseBindingFragment<SleepTimerActiveSheetBinding, PickerFooterBinding>(),
    TimerProgressListener {


    override val themeResId: Int
        get() = R.style.nl


    override fun setupHeader(sheet: SheetHeader) {
        sheet.title(R.string.v5)
        sheet.subtitle(R.string.vr)
        sheet.trailing(NPFog.d(2131559786))
    }


    override fun inflateFooter(inflater: LayoutInflater) =
        PickerFooterBinding.inflate(inflater)


    override fun inflateBinding(inflater: LayoutInflater, root: FrameLayout) =
        SleepTimerActiveSheetBinding.inflate(inflater, root, false)


    override fun hasFooter(): Boolean = true


    private val viewModel: MusicServiceViewModel by activityViewModels()

    /**
     * Assigned in onViewCreated; onResume, onStop and onDestroy all dereference it, so they rely
     * on the view having been created first.
     */
    lateinit var viewUpdateHelper: ViewUpdateHelper


    override fun onDestroy() {
        viewUpdateHelper.host = null
        super.onDestroy()
    }


    override fun onResume() {
        super.onResume()
        // The isRunning flag keeps a second resume without an intervening stop from queuing a
        // second update loop.
        if (viewUpdateHelper.isRunning) return
        viewUpdateHelper.isRunning = true
        val message = viewUpdateHelper.obtainMessage(2)
        // Clearing pending code-2 messages before sending leaves exactly the freshly obtained one
        // queued, due after 1 ms.
        viewUpdateHelper.removeMessages(2)
        viewUpdateHelper.sendMessageDelayed(message, 1L)
    }


    override fun onStop() {
        super.onStop()
        if (!viewUpdateHelper.isRunning) return
        viewUpdateHelper.isRunning = false
        viewUpdateHelper.removeMessages(2)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The helper receives this fragment as its host; onDestroy sets that back to null.
        viewUpdateHelper = ViewUpdateHelper(this)

        val b = binding!!
        b.dial.setInteractive(false)
        // Draws the dial once right away so it is not blank until the flow's first emission.
        val remaining = EqualizerState.remainingTime()
        updateProgress(remaining)
        b.actionReduce.setOnClickListener {}
        b.actionExtend.setOnClickListener {}

        footerBinding!!.apply {
            actionReduce.setText(R.string.vs)
            actionReduce.setOnClickListener {
                EqualizerState.stopSleepTimer()
                // Allowing state loss lets the dismiss go through even if the click lands after
                // state has been saved.
                dismissAllowingStateLoss()
            }

            actionSet.setText(R.string.w1)
            actionSet.backgroundTintList = ColorStateList.valueOf(
                ViewHelpers.getThemeColor(requireContext(), R.attr.h2)
            )
            actionSet.setTextColor(
                ViewHelpers.getThemeColor(requireContext(), R.attr.h8)
            )
            actionSet.setOnClickListener { dismissAllowingStateLoss() }
        }

        // Collecting through viewLifecycleOwner stops delivery when the view is destroyed, while
        // the fragment itself may still exist.
        viewModel.durationFlow.asLiveData().observe(viewLifecycleOwner) { updateProgress(it) }
    }


    override fun updateProgress(remaining: Long) {
        // Flow or handler updates can arrive after the view is gone, so a null binding ends the
        // call quietly.
        val b = binding ?: return
        b.dialHero.text = MusicUtils.formatDuration(remaining)

        val total: Long = when {
            EqualizerState.service?.isPlaying == true -> EqualizerState.remainingTime()
            else -> EqualizerState.stateKey.playbackState.duration.value!!
        }

        val dial = b.dial
        // Example: 900000 ms remaining of a 3600000 ms total gives 0.25. A total of zero or less
        // yields 0 instead of dividing by it, and the result is clamped to 0..1.
        val fraction = when {
            total > 0 -> (remaining / total.toFloat()).coerceIn(0f, 1f)
            else -> 0f

        }

        // The dial is redrawn only when the fraction actually changes, not on every tick.
        if (fraction != dial.fraction) {
            dial.fraction = fraction
            dial.invalidate()
        }

        // End time is now plus remaining: at 14:00 with 900000 ms left this gives 14:15, formatted
        // by the device's 12/24-hour setting.
        val stopTime = System.currentTimeMillis() + remaining

        val stopDate = Date(stopTime)
        b.stopsAt.text = getString(
            NPFog.d(2132019143),
            DateFormat.getTimeFormat(requireContext()).format(stopDate))
    }
}
