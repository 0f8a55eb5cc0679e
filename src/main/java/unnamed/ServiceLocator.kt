package unnamed

import com.pelvefen.music.service.MusicService

/**
 * The running service, set in its onCreate and cleared in its onDestroy.
 */
object ServiceLocator {
    @JvmStatic
    @Volatile
    var service: MusicService? = null

    @JvmStatic
    val running = ServiceStatus()
}
