package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

/** Keeps the current network type (TaskRunnable cases 24 and 25) and tells its observers of changes. */
public final class NetworkCallbackHolder {
    /** Told of each new network type. */
    public interface Observer {
        void onNetworkTypeChanged(int networkType);
    }

    public final Executor listener;
    public final CopyOnWriteArrayList<Observer> observers = new CopyOnWriteArrayList<>();
    public int networkType;

    public NetworkCallbackHolder(Executor listener) {
        this.listener = listener;
    }

    public void updateNetworkType(int type) {
        synchronized (this) {
            if (networkType == type) {
                return;
            }
            networkType = type;
        }
        for (Observer observer : observers) {
            observer.onNetworkTypeChanged(type);
        }
    }
}
