package unnamed;

/** Listener on NetworkStateTracker whose estimator is recomputed when the network type changes. */
public final class NetworkTypeListener {
    public final BandwidthEstimator estimator;

    public NetworkTypeListener(BandwidthEstimator estimator) {
        this.estimator = estimator;
    }
}
