package unnamed

import android.graphics.Color

/**
 * One drifting colour blob of MistView: its size and speed in noise-lattice cells, its start
 * position, its packed colour, and the start and end channels (0..1) of a colour transition.
 */
class Particle(
    @JvmField val sizeX: Float,
    @JvmField val sizeY: Float,
    @JvmField val velocityX: Float,
    @JvmField val velocityY: Float,
    @JvmField val originX: Float,
    @JvmField val originY: Float,
) {
    @JvmField var color: Int = Color.BLACK
    @JvmField var alphaStart = 1f
    @JvmField var alphaEnd = 1f
    @JvmField var redStart = 0f
    @JvmField var redEnd = 0f
    @JvmField var greenStart = 0f
    @JvmField var greenEnd = 0f
    @JvmField var blueStart = 0f
    @JvmField var blueEnd = 0f
}
