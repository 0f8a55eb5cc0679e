package unnamed

/**
 * Runs when an asynchronous step finishes; kind picks the owner's follow-up. 18: a MusicPlayer
 * fade-out ended, so the player pauses and the pause command runs.
 */
class CompletionCallback(private val owner: Any, private val kind: Int, private val arg: Any?) : Runnable {
    override fun run() {
        when (kind) {
            18 -> {
                val player = owner as MusicPlayer
                player.fadeIn = null
                try {
                    player.currentPlayer.pause()
                } catch (e: IllegalStateException) {
                } finally {
                    // The effective volume is restored for the next start.
                    player.setPlayerVolume(player.effectiveVolume)
                    (arg as MusicServiceCommand).invoke()
                }
            }
            // 12: a PlayerPresenter fade ended; its command runs now.
            12 -> {
                val presenter = owner as PlayerPresenter
                presenter.fadeIn = null
                (arg as MusicServiceCommand).invoke()
            }
        }
    }
}
