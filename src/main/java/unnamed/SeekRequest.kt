package unnamed

import android.animation.TimeInterpolator

/**
 * An animation curve by kind; kind 25 (and any other) eases out: Interpolators.expand. As a seek
 * request (kind 1, the player's lyrics view): a tapped line's time (ms) seeks the playing song.
 */
class SeekRequest(private val kind: Int) : TimeInterpolator, (Int) -> Unit {
    override fun getInterpolation(input: Float): Float = Interpolators.expand.getInterpolation(input)

    override fun invoke(position: Int) {
        PlayerTransport.controls()?.seekTo(position.toLong())
    }
}
