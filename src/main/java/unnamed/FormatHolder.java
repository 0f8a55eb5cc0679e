package unnamed;

/** Receives the format a SampleSource reads. */
public final class FormatHolder {
    public Object format;
}
