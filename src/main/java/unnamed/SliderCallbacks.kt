package unnamed

import android.widget.TextView
import com.bumptech.glide.Glide
import com.pelvefen.music.activities.external.ExternalPlayerActivity2
import com.pelvefen.music.R
import com.pelvefen.music.models.FileSong

/**
 * The external player's slider and file news, by kind: 0 a slider being dragged (the times follow
 * the thumb), 1 a slider let go (the player seeks there), 2 the file's title, artist and album read.
 */
class SliderCallbacks(private val activity: ExternalPlayerActivity2, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                activity.isUserSeeking = true
                val player = activity.player as FilePlayer? ?: return
                activity.updateTimeLabels((value as Number).toInt(), player.duration)
            }
            1 -> {
                activity.isUserSeeking = false
                val player = activity.player as FilePlayer? ?: return
                player.seekTo((value as Number).toInt())
                activity.syncSlidersWithPlayer()
            }
            2 -> {
                val song = value as? FileSong ?: return
                val binding = activity.binding
                for (title in listOf(binding.titleCompact, binding.titleExpanded)) title.text = song.title
                for (artist in listOf(binding.artistCompact, binding.artistExpanded)) artist.text = song.artistName
                activity.fileSong = song
                binding.formatChips.removeAllViews()
                binding.formatChips.addView(TextView(activity).apply { text = song.albumName })
                Glide.with(activity).load(song.uri).error(R.drawable.sv).into(binding.imageExpanded)
                activity.showPlaceholderArt(binding.imageCompact, 48)
            }
        }
    }
}
