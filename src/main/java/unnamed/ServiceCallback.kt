package unnamed

import com.pelvefen.music.service.MusicService

/**
 * Service steps handed to an engine or run on the engine thread: 0 after a pause completes, 3 the
 * pause itself.
 */
class ServiceCallback(
    @JvmField val service: MusicService,
    @JvmField val kind: Int,
) : MusicServiceCommand {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                service.notifyMetaChanged("com.example.music.playstatechanged")
                // The wake lock is let go once the engine has paused.
                service.playerHandler.sendEmptyMessage(7)
            }
            3 -> service.pauseInternal()
        }
        return Unit
    }
}
