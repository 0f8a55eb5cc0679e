package unnamed

import android.support.v4.media.session.MediaControllerCompat

/**
 * The player screens' way to the service: the transport controls of its media session, the same
 * path the notification, lock screen and head units take. Does nothing while the service is not
 * running.
 */
object PlayerTransport {
    @JvmStatic
    fun controls(): MediaControllerCompat.TransportControls? =
        ServiceLocator.service?.mediaSessionHelper?.session?.controller?.transportControls

    /** One of the session's custom actions (toggleshuffle, cyclerepeat, togglefavorite). */
    @JvmStatic
    fun sendAction(action: String) {
        controls()?.sendCustomAction(action, null)
    }
}
