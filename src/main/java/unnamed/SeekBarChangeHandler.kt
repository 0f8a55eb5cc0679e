package unnamed

import android.widget.SeekBar
import com.pelvefen.music.widget.MediaSeekBar

/**
 * The only change listener of a MediaSeekBar: keeps its tracking flag, opens the cancel target
 * after a 500 ms hold, and tells the bar's listener. A drag that ends on the cancel target puts
 * the bar back at its progress from the touch down.
 */
class SeekBarChangeHandler(private val seekBar: MediaSeekBar) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
        if (fromUser || seekBar.isSeekAnimating) seekBar.listener?.onSeekProgress(seekBar, progress)
    }

    override fun onStartTrackingTouch(bar: SeekBar) {
        seekBar.mIsTracking = true
        seekBar.removeCallbacks(seekBar.pendingTask)
        seekBar.postDelayed(seekBar.pendingTask, 500L)
        seekBar.listener?.onSeekStarted(seekBar)
    }

    override fun onStopTrackingTouch(bar: SeekBar) {
        seekBar.mIsTracking = false
        seekBar.removeCallbacks(seekBar.pendingTask)
        val cancelled = seekBar.forwardingCancel
        seekBar.forwardingCancel = false
        if (cancelled) seekBar.progress = seekBar.progressAtDown
        seekBar.listener?.onSeekFinished(seekBar, seekBar.progress, cancelled)
    }
}
