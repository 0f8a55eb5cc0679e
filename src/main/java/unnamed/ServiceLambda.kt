package unnamed

import com.pelvefen.music.service.MusicService

/**
 * The service's small functions, chosen by kind. As a () -> Any?: 0 the current song, 5 push
 * speed and pitch to the engine, 6, 9, 10, 11 build the keep-alive scheduler, widget updater,
 * media library and ratings updater, 7 publish the play state, 8 publish the metadata. As a
 * (Any?) -> Any?: 1 the replay gain, 2 the volume boost in dB, 3 the fade and 4 the crossfade
 * duration in ms, each handed to the active engine.
 */
class ServiceLambda(
    @JvmField val service: MusicService,
    @JvmField val kind: Int,
) : () -> Any?, (Any?) -> Any? {
    override fun invoke(): Any? =
        when (kind) {
            0 -> service.currentSong
            5 -> {
                val controller = service.speedPitchController
                val engine = service.playbackQueue
                if (engine != null) {
                    engine.setSpeed((controller.source as AppSettings).playbackSpeed())
                    engine.setPitch(controller.pitch())
                }
                Unit
            }
            6 -> KeepAliveScheduler(service)
            7 -> {
                val playing = service.isEngineActive
                service.playerStateStore.playbackState.playing.value = playing
                // Listening time counts only while the engine plays.
                val collector = service.playEventCollector
                synchronized(collector.lock) {
                    collector.ticking = playing
                    if (playing) collector.ticker.start() else collector.ticker.stop()
                }
                service.mediaSessionHelper.updatePlaybackState()
                // A playing service keeps itself in the foreground with its notification.
                if (playing) {
                    service.promoteToForegroundIfNeeded()
                }
                Unit
            }
            8 -> {
                service.mediaSessionHelper.updateMetadata(service.currentSong)
                Unit
            }
            9 -> WidgetUpdater(service)
            10 -> MediaLibrary(service)
            11 -> RatingsUpdater(service)
            else -> null
        }

    override fun invoke(value: Any?): Any? {
        val engine = service.playbackQueue ?: return Unit
        when (kind) {
            1 -> engine.setReplayGain(value as Float)
            2 -> engine.setLoudnessGain(value as Int)
            3 -> engine.setFadeDuration(value as Int)
            4 -> engine.setCrossfadeDuration(value as Int)
        }
        return Unit
    }
}
