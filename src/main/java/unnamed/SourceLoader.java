package unnamed;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.atomic.AtomicReference;

/** Reads a source on a worker and leaves the bytes in result (TaskRunnable case 18). */
public final class SourceLoader {
    public final AtomicReference<Object> result = new AtomicReference<>();
    public final int config;

    public SourceLoader(int config) {
        this.config = config;
    }

    /** Reads at most maxBytes (0 for no limit) from offset; an unreadable source gives null. */
    public byte[] readSource(SourceHolder source, int maxBytes, int offset) {
        try (InputStream in = new FileInputStream(source.path)) {
            long skipped = 0;
            while (skipped < offset) {
                long step = in.skip(offset - skipped);
                if (step <= 0) {
                    break;
                }
                skipped += step;
            }
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                if (maxBytes > 0 && out.size() + read > maxBytes) {
                    out.write(buffer, 0, maxBytes - out.size());
                    break;
                }
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }
}
