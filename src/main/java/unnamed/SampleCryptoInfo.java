package unnamed;

/** A sample's encryption data; decoded holds the platform MediaCodec.CryptoInfo. */
public final class SampleCryptoInfo {
    public Object decoded;
}
