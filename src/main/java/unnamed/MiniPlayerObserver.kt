package unnamed

import com.bumptech.glide.Glide
import com.pelvefen.music.R
import com.pelvefen.music.fragments.player.miniplayer.MiniPlayerFragment
import com.pelvefen.music.models.Song

/**
 * What the mini player does with the values it observes. Kind 0: a setting changed, the pages are
 * bound again; 1: the playing song's cover; 2: the queue position, the pager turns to it; 3: the
 * play button shows pause while playing.
 */
class MiniPlayerObserver(private val fragment: MiniPlayerFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val binding = fragment.binding
        when (kind) {
            0 -> binding.viewPager.adapter?.let { it.notifyItemRangeChanged(0, it.itemCount) }
            1 -> (value as Song?)?.let { GlideLoader.load(Glide.with(fragment), it).into(binding.coverView) }
            2 -> fragment.showQueuePosition(value as Int)
            3 -> binding.playButton.setImageResource(
                if (value == true) R.drawable.ic_player_pause else R.drawable.ic_player_play
            )
        }
    }
}
