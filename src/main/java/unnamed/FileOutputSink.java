package unnamed;

import okio.ForwardingSink;
import okio.Sink;

/** A sink writing to a file. */
public final class FileOutputSink extends ForwardingSink implements DataSink {
    public FileOutputSink(Sink delegate) {
        super(delegate);
    }
}
