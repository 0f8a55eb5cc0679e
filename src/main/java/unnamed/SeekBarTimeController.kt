package unnamed

import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.asLiveData
import com.pelvefen.music.activities.base.MusicServiceViewModel
import com.pelvefen.music.widget.MediaSeekBar

/**
 * Binds the player's seek bar and its two time texts to the playing song: the bar follows the
 * position unless the user holds it, and releasing it seeks the service (a drag that ends on the
 * cancel target leaves the song where it was). The second text is the duration, or the remaining
 * time when the time display setting says so.
 */
class SeekBarTimeController(
    private val viewModel: MusicServiceViewModel,
    private val seekBar: MediaSeekBar,
    preferences: AppPreferences,
    owner: LifecycleOwner,
    private val elapsedView: TextView,
    private val remainingView: TextView,
) : SeekListener {
    private var position = 0L
    private var duration = 0L
    private var showRemaining = false

    init {
        seekBar.listener = this
        viewModel.playerState.duration.asLiveData().observe(owner) {
            duration = it
            seekBar.max = it.toInt()
            showTimes(if (seekBar.mIsTracking) seekBar.progress.toLong() else position)
        }
        viewModel.playerState.position.asLiveData().observe(owner) {
            position = it
            if (!seekBar.mIsTracking) {
                seekBar.progress = it.toInt()
                showTimes(it)
            }
        }
        (preferences as SettingsImpl).timeDisplayFlow.asLiveData().observe(owner) {
            showRemaining = it
            showTimes(if (seekBar.mIsTracking) seekBar.progress.toLong() else position)
        }
    }

    override fun onSeekProgress(seekBar: MediaSeekBar, progress: Int) {
        showTimes(progress.toLong())
    }

    override fun onSeekFinished(seekBar: MediaSeekBar, progress: Int, cancelled: Boolean) {
        if (cancelled) {
            showTimes(position)
            return
        }
        position = progress.toLong()
        viewModel.seekTo(position)
        showTimes(position)
    }

    private fun showTimes(at: Long) {
        elapsedView.text = MusicUtils.formatDuration(at)
        remainingView.text =
            if (showRemaining) "-" + MusicUtils.formatDuration((duration - at).coerceAtLeast(0L))
            else MusicUtils.formatDuration(duration)
    }
}
