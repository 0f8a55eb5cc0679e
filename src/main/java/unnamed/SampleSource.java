package unnamed;

/** Hands queued samples to a decoder (TargetWrapper over a SampleQueue). */
public interface SampleSource {
    boolean isReady();

    void throwError();

    int readData(FormatHolder formatHolder, DecoderInputBuffer decoderInputBuffer, int i);

    int getBufferedCount(long j);
}
