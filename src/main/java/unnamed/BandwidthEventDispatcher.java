package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/** Listeners of BandwidthEstimator, each with its own handler. */
public final class BandwidthEventDispatcher {
    public final CopyOnWriteArrayList<BandwidthListenerEntry> listeners = new CopyOnWriteArrayList<>();
}
