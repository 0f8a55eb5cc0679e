package unnamed

import android.os.Binder
import com.pelvefen.music.service.MusicService

/**
 * The local binder given to in-process clients; it hands out the running service.
 */
class ServiceBinder : Binder() {
    val service: MusicService?
        get() = ServiceLocator.service
}
