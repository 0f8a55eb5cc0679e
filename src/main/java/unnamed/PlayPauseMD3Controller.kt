package unnamed

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.widget.ImageButton
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.card.MaterialCardView
import com.google.android.material.color.MaterialColors
import com.pelvefen.music.R
import com.pelvefen.music.activities.base.MusicServiceViewModel

/**
 * The Material 3 play/pause button: an icon on a card that is round while paused and a rounded
 * square while playing. A tap on either toggles playback.
 */
class PlayPauseMD3Controller(
    context: Context,
    isDark: Boolean,
    private val viewModel: MusicServiceViewModel,
    owner: LifecycleOwner,
    lifecycle: Lifecycle,
    private val button: ImageButton,
    private val card: MaterialCardView,
) {
    private val playingRadius = ViewHelpers.dpToPixels(16f, context)
    private var animator: ValueAnimator? = null
    private var playing: Boolean? = null

    init {
        card.setCardBackgroundColor(
            MaterialColors.getColor(card, if (isDark) R.attr.colorPrimaryContainer else R.attr.colorPrimary)
        )
        button.imageTintList = ColorStateList.valueOf(
            MaterialColors.getColor(card, if (isDark) R.attr.colorOnPrimaryContainer else R.attr.colorOnPrimary)
        )
        button.setOnClickListener { viewModel.togglePlayPause() }
        card.setOnClickListener { viewModel.togglePlayPause() }
        viewModel.isPlaying.observe(owner) { show(it) }
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                animator?.cancel()
            }
        })
    }

    private fun show(isPlaying: Boolean) {
        button.setImageResource(if (isPlaying) R.drawable.ic_player_pause else R.drawable.ic_player_play)
        button.contentDescription = button.context.getString(if (isPlaying) R.string.player_pause else R.string.player_play)
        val first = playing == null
        playing = isPlaying
        val round = card.height / 2f
        val target = if (isPlaying) playingRadius else if (round > 0f) round else playingRadius * 2f
        animator?.cancel()
        if (first || !card.isLaidOut) {
            card.radius = target
            return
        }
        animator = ValueAnimator.ofFloat(card.radius, target).apply {
            duration = 250L
            addUpdateListener { card.radius = it.animatedValue as Float }
            start()
        }
    }
}
