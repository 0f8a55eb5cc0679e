package unnamed;

/** Tells one listener entry the new bitrate estimate, on the entry's handler. */
public final class BandwidthSampleTask implements Runnable {
    public final BandwidthListenerEntry entry;
    public final long bitrateEstimate;

    public BandwidthSampleTask(BandwidthListenerEntry entry, long bitrateEstimate) {
        this.entry = entry;
        this.bitrateEstimate = bitrateEstimate;
    }

    @Override
    public void run() {
        entry.listener.onBandwidthSample(bitrateEstimate);
    }
}
