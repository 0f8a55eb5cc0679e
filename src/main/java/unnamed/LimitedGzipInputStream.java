/*
 * Wraps a GZIP stream and counts the inflated bytes that come back from either read method. Once
 * the running total passes the fixed limit, it fails with an IOException, so a small compressed
 * input cannot expand without bound.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

public final class LimitedGzipInputStream extends FilterInputStream {

    public final long maxBytes;

    public long bytesRead;

    public LimitedGzipInputStream(GZIPInputStream in) {
        super(in);
        // 64 MiB
        this.maxBytes = 67108864L;
    }

    @Override
    public final int read() throws IOException {
        int b = super.read();
        if (b != -1) {
            bytesRead++;
            if (bytesRead > maxBytes) {
                throw new IOException("Inflated stream exceeds " + maxBytes + " bytes");
            }
        }
        return b;
    }

    @Override
    public final int read(byte[] buffer, int offset, int count) throws IOException {
        int n = super.read(buffer, offset, count);
        if (n > 0) {
            // A bulk read that takes the total from 67108860 to 67108870 throws, even though its
            // bytes are already in the buffer.
            bytesRead += n;
            if (bytesRead > maxBytes) {
                throw new IOException("Inflated stream exceeds " + maxBytes + " bytes");
            }
        }
        return n;
    }
}
