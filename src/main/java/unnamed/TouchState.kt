package unnamed

/** Whether a touch gesture has become a drag (moved past the touch slop). */
class TouchState {
    var dragging = false
}
