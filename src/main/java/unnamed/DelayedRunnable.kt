package unnamed

import com.pelvefen.music.activities.external.ExternalPlayerActivity2

/** Work posted on the external player's handler, by kind: 29 moves the sliders along while the player shows. */
class DelayedRunnable(private val kind: Int, private val activity: ExternalPlayerActivity2) : Runnable {
    override fun run() {
        when (kind) {
            29 -> {
                if (!activity.isStarted) return
                activity.syncSlidersWithPlayer()
                activity.handler.postDelayed(this, TICK_MS)
            }
        }
    }

    companion object {
        private const val TICK_MS = 250L
    }
}
