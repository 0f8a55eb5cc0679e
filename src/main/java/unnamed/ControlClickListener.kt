package unnamed

import android.content.Intent
import android.view.View
import com.pelvefen.music.R
import com.pelvefen.music.activities.external.ExternalPlayerActivity2
import com.pelvefen.music.activities.main.MainActivity

/**
 * The external player's controls, by kind: 0 play or pause, 1 back 10 s, 2 forward 10 s, 3 close,
 * 4 open the file in the app, 5 expand or collapse the card, 6 a tap outside the card (closes).
 */
class ControlClickListener(private val activity: ExternalPlayerActivity2, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val player = activity.player as FilePlayer?
        when (kind) {
            0 -> {
                val p = player ?: return
                if (p.isPlaying) {
                    p.pause()
                } else if (activity.requestAudioFocus()) {
                    p.start()
                }
                activity.updatePlayPauseIcons()
            }
            1, 2 -> {
                val p = player ?: return
                p.seekTo(p.position + if (kind == 1) -SKIP_MS else SKIP_MS)
                activity.syncSlidersWithPlayer()
            }
            3, 6 -> activity.finish()
            4 -> {
                val uri = activity.intent?.data ?: return
                activity.startActivity(
                    Intent(activity, MainActivity::class.java).setAction(Intent.ACTION_VIEW).setData(uri)
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION),
                )
                activity.finish()
            }
            5 -> {
                activity.isExpanded = !activity.isExpanded
                val binding = activity.binding
                binding.compactBody.visibility = if (activity.isExpanded) View.GONE else View.VISIBLE
                binding.expandedBody.visibility = if (activity.isExpanded) View.VISIBLE else View.GONE
                binding.btnExpandCollapse.setText(if (activity.isExpanded) R.string.external_player_collapse else R.string.external_player_expand)
            }
        }
    }

    companion object {
        private const val SKIP_MS = 10_000
    }
}
