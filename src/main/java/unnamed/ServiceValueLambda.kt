package unnamed

import com.pelvefen.music.service.MusicService

/**
 * Observers of values the service follows, chosen by kind: 0 the library's songs, 1 the playback
 * engine setting, 2 the crossfade setting, 3 the gapless setting, 4 the published listener
 * registration.
 */
class ServiceValueLambda(
    @JvmField val service: MusicService,
    @JvmField val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            // Reloaded songs may carry new tags for the current one.
            0 -> service.updateMetadata()
            1 -> service.runOnEngineThread(EngineSwitch(service))
            // The next song is handed over again with the new crossfade.
            2 -> service.prepareNext()
            3 -> {
                service.playbackQueue?.setGapless(value == true)
                service.prepareNext()
            }
            4 -> service.listenerRegistration = value as ListenerRegistration?
        }
    }

    /**
     * Moves playback to the engine the setting now names; switchEngine ignores the active one.
     */
    private class EngineSwitch(private val service: MusicService) : () -> Any? {
        override fun invoke(): Any? {
            service.switchEngine(service.getPlaybackEngine())
            return Unit
        }
    }
}
