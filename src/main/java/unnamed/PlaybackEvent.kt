package unnamed

/**
 * Events an engine sends on its event channel: the next song took over gaplessly, or playback
 * stopped (end of song or error).
 */
enum class PlaybackEvent {
    TRACK_CHANGED,
    STOPPED,
}
