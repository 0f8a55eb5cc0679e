package unnamed

import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.asLiveData
import com.google.android.material.slider.Slider
import com.pelvefen.music.activities.base.MusicServiceViewModel

/**
 * Binds the Material 3 player's position slider and its two time texts to the playing song: the
 * slider follows the position unless the user holds it, and letting go seeks the service. The
 * second text is the duration, or the remaining time when the time display setting says so.
 */
class SeekBarController(
    private val viewModel: MusicServiceViewModel,
    private val slider: Slider,
    settings: AppSettings,
    owner: LifecycleOwner,
    private val currentView: TextView,
    private val totalView: TextView,
) {
    private var position = 0L
    private var duration = 0L
    private var showRemaining = false
    private var tracking = false

    init {
        slider.valueFrom = 0f
        slider.valueTo = 1f
        slider.addOnChangeListener { _, value, fromUser -> if (fromUser) showTimes(value.toLong()) }
        slider.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) {
                tracking = true
            }

            override fun onStopTrackingTouch(slider: Slider) {
                tracking = false
                position = slider.value.toLong()
                viewModel.seekTo(position)
                showTimes(position)
            }
        })
        viewModel.playerState.duration.asLiveData().observe(owner) {
            duration = it
            slider.valueTo = if (it > 0L) it.toFloat() else 1f
            showPosition()
        }
        viewModel.playerState.position.asLiveData().observe(owner) {
            position = it
            if (!tracking) showPosition()
        }
        settings.timeDisplayFlow.asLiveData().observe(owner) {
            showRemaining = it
            showTimes(if (tracking) slider.value.toLong() else position)
        }
    }

    private fun showPosition() {
        slider.value = position.toFloat().coerceIn(slider.valueFrom, slider.valueTo)
        showTimes(position)
    }

    private fun showTimes(at: Long) {
        currentView.text = MusicUtils.formatDuration(at)
        totalView.text =
            if (showRemaining) "-" + MusicUtils.formatDuration((duration - at).coerceAtLeast(0L))
            else MusicUtils.formatDuration(duration)
    }
}
