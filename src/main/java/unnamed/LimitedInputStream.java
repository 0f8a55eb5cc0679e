/*
 * Wraps an input stream so that, after mark(n), reads and skips stop n bytes past the mark until
 * reset is called. markLimit counts the bytes left, and Integer.MIN_VALUE means no limit. Each
 * read path first clamps its request through clampToLimit and then subtracts what it actually got
 * through consume.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;

public final class LimitedInputStream extends FilterInputStream {
    public int markLimit = Integer.MIN_VALUE;

    public LimitedInputStream(java.io.InputStream inputStream) {
        super(inputStream);
    }

    public final void consume(long count) {
        int limit = this.markLimit;
        // A count of -1 means end of stream and takes nothing from the limit.
        if (limit != Integer.MIN_VALUE && count != -1) {
            this.markLimit = (int) (limit - count);
        }
    }

    @Override
    public final int available() throws IOException {
        int limit = this.markLimit;
        return limit == Integer.MIN_VALUE ? super.available() : Math.min(limit, super.available());
    }

    @Override
    public final synchronized void mark(int readLimit) {
        super.mark(readLimit);
        this.markLimit = readLimit;
    }

    @Override
    public final int read() throws IOException {
        if (clampToLimit(1L) == -1) {
            return -1;
        }
        int read = super.read();
        consume(1L);
        return read;
    }

    @Override
    public final synchronized void reset() throws IOException {
        super.reset();
        this.markLimit = Integer.MIN_VALUE;
    }

    @Override
    public final long skip(long count) throws IOException {
        long allowed = clampToLimit(count);
        if (allowed == -1) {
            return 0L;
        }
        long skipped = super.skip(allowed);
        consume(skipped);
        return skipped;
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        int allowed = (int) clampToLimit(length);
        if (allowed == -1) {
            return -1;
        }
        int read = super.read(buffer, offset, allowed);
        consume(read);
        return read;
    }

    /**
     * Returns -1 when no bytes remain past the mark, and otherwise returns count cut down to the
     * remainder. For example, after mark(10) and eight bytes read, markLimit is 2, so a request
     * for 5 yields 2, and the read after that gets -1.
     */
    public final long clampToLimit(long count) {
        int limit = this.markLimit;
        if (limit == 0) {
            return -1L;
        }
        if (limit == Integer.MIN_VALUE || count <= limit) {
            return count;
        }
        return limit;
    }
}
