package unnamed;

/** Hears a new bitrate estimate. */
public interface BandwidthListener {
    void onBandwidthSample(long bitrateEstimate);
}
