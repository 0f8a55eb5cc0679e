package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.ImageButton
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.color.MaterialColors
import com.pelvefen.music.R
import com.pelvefen.music.activities.base.MusicServiceViewModel

/**
 * The player's play/pause button: shows pause while the service plays and play otherwise, and
 * toggles playback on a tap. Over the white themes the icon is white.
 */
class PlayPauseButtonController(
    context: Context,
    isWhiteTheme: Boolean,
    private val viewModel: MusicServiceViewModel,
    owner: LifecycleOwner,
    private val button: ImageButton,
) {
    init {
        button.imageTintList = ColorStateList.valueOf(
            if (isWhiteTheme) Color.WHITE else MaterialColors.getColor(context, R.attr.colorOnPrimary, Color.WHITE)
        )
        button.setOnClickListener { viewModel.togglePlayPause() }
        viewModel.isPlaying.observe(owner) { show(it) }
    }

    private fun show(playing: Boolean) {
        button.setImageResource(if (playing) R.drawable.ic_player_pause else R.drawable.ic_player_play)
        button.contentDescription = button.context.getString(if (playing) R.string.player_pause else R.string.player_play)
    }
}
