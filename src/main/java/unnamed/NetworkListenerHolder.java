package unnamed;

import java.lang.ref.WeakReference;

/** Posted with DispatchRunnable case 12: a weakly held listener told when the tracker's network type changes. */
public final class NetworkListenerHolder {
    public final WeakReference<NetworkTypeListener> listenerRef;
    public final NetworkStateTracker tracker;

    public NetworkListenerHolder(NetworkStateTracker tracker, NetworkTypeListener listener) {
        this.tracker = tracker;
        this.listenerRef = new WeakReference<>(listener);
    }
}
