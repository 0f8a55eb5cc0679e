package unnamed;

import java.io.IOException;
import okio.Buffer;
import okio.Timeout;

/** A sink that drops what is written to it. */
public final class DiscardingSink implements DataSink {
    @Override
    public void write(Buffer source, long byteCount) throws IOException {
        source.skip(byteCount);
    }

    @Override
    public void flush() {
    }

    @Override
    public Timeout timeout() {
        return Timeout.NONE;
    }

    @Override
    public void close() {
    }
}
