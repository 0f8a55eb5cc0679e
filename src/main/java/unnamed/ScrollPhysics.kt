package unnamed

/**
 * The lyrics view's scroll by touch: the offset dragged away from the focus line (kept within
 * minOffset..maxOffset), the fling velocity (px/ms), the drag's touch points and times, and when
 * the view returns to the focus line by itself (resumeDeadline, uptime ms; 0 for never). The
 * lambdas are the view's: ask for a frame, re-place the lines, end a tap, tell a drag start, seek
 * to the tapped line, whether taps may seek, how many lines there are, whether playback runs.
 */
class ScrollPhysics(
    density: Float,
    val requestFrame: () -> Unit,
    val onScrolled: () -> Unit,
    val onTapEnd: () -> Boolean,
    val userSeekingChanged: (Boolean) -> Unit,
    val onTapSeek: (Float, Float) -> Unit,
    val autoResumeEnabled: () -> Boolean,
    val enabledFlag: () -> Int,
    val autoResumeCheck: () -> Boolean,
) {
    /** One dp in pixels; a move shorter than ten of them counts as a tap. */
    val touchSlop: Float = density

    var dragging = false
    var animating = false
    var tracking = false
    var offset = 0.0
    var minOffset = 0.0
    var maxOffset = 0.0
    var velocity = 0.0
    var dragStartOffset = 0.0
    var downX = 0f
    var downY = 0f
    var lastMoveY = 0f
    var lastMoveTime = 0L
    var lastFrameNanos = 0L
    var resumeDeadline = 0L
}
