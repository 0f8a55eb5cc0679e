package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import okio.Okio;

/** Opens file sinks. */
public final class FileSinks {
    private FileSinks() {
    }

    public static FileOutputSink sink(File file) throws FileNotFoundException {
        return new FileOutputSink(Okio.sink(file));
    }
}
