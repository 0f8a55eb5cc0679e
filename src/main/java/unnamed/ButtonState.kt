package unnamed

/** The activity's action button shows the current screen's action, one of PlaybackState's. */
typealias ButtonState = PlaybackState
