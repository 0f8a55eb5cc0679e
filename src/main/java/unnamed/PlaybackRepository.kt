package unnamed

/**
 * The app-wide playback repository the service is handed by the component.
 */
class PlaybackRepository
