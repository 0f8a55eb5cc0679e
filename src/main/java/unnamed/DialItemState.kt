package unnamed

/**
 * One slot of the odometer: a rolling digit (position runs over the 0-9 strip) or a fixed char.
 * The frame callback moves position and widthFactor towards their targets; a slot whose
 * targetWidthFactor is 0 fades and collapses out.
 */
class DialItemState(
    @JvmField var digit: Char,
    @JvmField var isRolling: Boolean,
    @JvmField var position: Float,
    @JvmField var targetPosition: Float,
    @JvmField var widthFactor: Float,
    @JvmField var targetWidthFactor: Float,
)
