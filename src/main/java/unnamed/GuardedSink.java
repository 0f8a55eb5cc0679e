package unnamed;

import java.io.IOException;
import okio.Buffer;
import okio.ForwardingSink;
import okio.Sink;

/**
 * Hands writes on to a sink; the first failure goes to the handler and later writes are dropped,
 * so the writer never sees an IOException.
 */
public final class GuardedSink extends ForwardingSink implements DataSink {
    private final EditFailureHandler onError;
    private boolean hasErrors;

    public GuardedSink(Sink delegate, EditFailureHandler onError) {
        super(delegate);
        this.onError = onError;
    }

    @Override
    public void write(Buffer source, long byteCount) throws IOException {
        if (hasErrors) {
            source.skip(byteCount);
            return;
        }
        try {
            super.write(source, byteCount);
        } catch (IOException e) {
            hasErrors = true;
            onError.onException(e);
        }
    }

    @Override
    public void flush() {
        if (hasErrors) {
            return;
        }
        try {
            super.flush();
        } catch (IOException e) {
            hasErrors = true;
            onError.onException(e);
        }
    }

    @Override
    public void close() {
        try {
            super.close();
        } catch (IOException e) {
            hasErrors = true;
            onError.onException(e);
        }
    }
}
