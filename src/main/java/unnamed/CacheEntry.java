package unnamed;

import java.io.File;

/** One key of a Cache: its clean and dirty files and the editor now writing it. */
public final class CacheEntry {
    public final String key;
    public final File[] cleanFiles;
    public final File[] dirtyFiles;
    public boolean readable;
    public StateHolder currentEditor;

    public CacheEntry(Cache cache, String key) {
        this.key = key;
        this.cleanFiles = new File[cache.valueCount];
        this.dirtyFiles = new File[cache.valueCount];
        for (int i = 0; i < cache.valueCount; i++) {
            this.cleanFiles[i] = new File(cache.directory, key + "." + i);
            this.dirtyFiles[i] = new File(cache.directory, key + "." + i + ".tmp");
        }
    }
}
