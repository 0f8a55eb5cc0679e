package unnamed

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.asLiveData
import com.pelvefen.music.activities.base.MusicServiceViewModel
import com.pelvefen.music.activities.main.MainActivityViewModel

/**
 * The previous and next buttons around the play/pause button: they take taps only while the queue
 * holds songs, and accessibility services reach them in the order previous, play/pause, next.
 */
class PreviousNextButtonsController(
    viewModel: MusicServiceViewModel,
    mainViewModel: MainActivityViewModel,
    owner: LifecycleOwner,
    preferences: AppPreferences,
    previousButton: View,
    nextButton: View,
    playPauseButton: View,
) {
    init {
        if (playPauseButton.id != View.NO_ID) {
            previousButton.accessibilityTraversalBefore = playPauseButton.id
            nextButton.accessibilityTraversalAfter = playPauseButton.id
        }
        viewModel.playerState.queue.asLiveData().observe(owner) { queue ->
            val hasSongs = queue.isNotEmpty()
            previousButton.isEnabled = hasSongs
            nextButton.isEnabled = hasSongs
            previousButton.alpha = if (hasSongs) 1f else 0.38f
            nextButton.alpha = if (hasSongs) 1f else 0.38f
        }
    }
}
