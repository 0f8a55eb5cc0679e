package unnamed

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder

/**
 * The view models' shared binding to the music service; it reports the connection to the
 * listeners in EqualizerState.listeners.
 */
class MusicServiceConnection : ServiceConnection {
    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        EqualizerState.listeners.forEach { (it as? ListenerRegistration.Listener)?.onServiceConnected() }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        EqualizerState.listeners.forEach { (it as? ListenerRegistration.Listener)?.onServiceDisconnected() }
    }
}
