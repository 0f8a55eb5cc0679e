package unnamed;

/** Holds the platform MediaCodec.CryptoInfo of an encrypted sample. */
public final class CryptoInfoHolder {
    public Object cryptoInfo;
}
