package unnamed

/** How far a dragged view has been pulled down, in pixels. */
class DragTracker {
    var offset = 0f
}
