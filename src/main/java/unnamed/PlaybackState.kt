package unnamed

/** The action a screen puts on the activity's main button: play (the default) or save. */
enum class PlaybackState {
    PLAY,
    SAVE,
}
