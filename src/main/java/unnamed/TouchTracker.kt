package unnamed

/** Where a touch gesture began (raw screen y). */
class TouchTracker {
    var startY = 0f
}
