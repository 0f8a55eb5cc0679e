package unnamed

import android.graphics.Paint

/**
 * The three dots the lyrics view shows in a long gap: the gap (startX to endX, ms), the time into
 * it, the group's size (level), each dot's brightness (phases), their fade and their height.
 */
class WaveAnimationState {
    var startX: Int = 0
    var endX: Int = 0
    var progressTime: Double = 0.0
    var level: Float = 0f
    val phases = FloatArray(3)
    var fade: Float = 0f
    var centerY: Float = 0f
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /** A gap is set, or the dots are still fading out. */
    val isActive: Boolean
        get() = endX > startX || fade > 0.001f
}
