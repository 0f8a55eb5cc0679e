/*
 * Frames each non-empty write as an HTTP chunk on the wrapped stream: the length in hex, CRLF, the
 * bytes, then CRLF. writeEndChunk sends the zero-length chunk that ends the body, so it belongs
 * after the last write.
 */
package unnamed;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class ChunkedEncodingOutputStream extends FilterOutputStream {
    public ChunkedEncodingOutputStream(OutputStream outputStream) {
        super(outputStream);
    }

    public final void writeEndChunk() throws IOException {
        this.out.write("0\r\n\r\n".getBytes());
    }

    @Override
    public final void write(int b) throws IOException {
        write(new byte[]{(byte) b}, 0, 1);
    }

    @Override
    public final void write(byte[] bytes) throws IOException {
        write(bytes, 0, bytes.length);
    }

    @Override
    public final void write(byte[] bytes, int offset, int length) throws IOException {
        // An empty chunk would read as the end marker, so it is skipped.
        if (length == 0) {
            return;
        }
        // Example: 26 bytes give the header 1a followed by CRLF.
        String format = String.format("%x\r\n", new Object[]{Integer.valueOf(length)});
        this.out.write(format.getBytes());
        this.out.write(bytes, offset, length);
        this.out.write("\r\n".getBytes());
    }
}
