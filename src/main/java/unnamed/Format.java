package unnamed;

/** The audio fields of a media format: sample rate in Hz, channel count and encoding, -1 when unset. */
public final class Format {
    public final int sampleRate;
    public final int channelCount;
    public final int encoding;

    public Format(int sampleRate, int channelCount, int encoding) {
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.encoding = encoding;
    }
}
