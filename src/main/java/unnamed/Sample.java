package unnamed;

/** One queued sample of a SampleQueue. */
public final class Sample {
    public byte[] data;
    public int size;
    public long timeUs;
    public int generation;
    public boolean endOfStreamFlag;
}
