package unnamed

/**
 * Volume steps of MusicPlayer's fades: kind 0 the pause fade-out, kind 1 the play fade-in, which
 * lets go of its animator once the effective volume is reached.
 */
class PlayerCallback(private val player: MusicPlayer, private val kind: Int) : (Float) -> Unit {
    override fun invoke(volume: Float) {
        when (kind) {
            0 -> player.setPlayerVolume(volume)
            else -> {
                player.setPlayerVolume(volume)
                if (volume >= player.effectiveVolume) {
                    player.crossfadeAnimator = null
                }
            }
        }
    }
}
