package unnamed;

import java.io.File;

/** A disk cache whose entries keep valueCount files each in directory (StateHolder's cache form). */
public final class Cache {
    public final File directory;
    public final int valueCount;

    public Cache(File directory, int valueCount) {
        this.directory = directory;
        this.valueCount = valueCount;
    }

    /**
     * Ends the editor's edit. On success each dirty file that was written replaces its clean file
     * and the entry becomes readable once all its clean files exist; on failure the dirty files
     * are deleted.
     */
    public static void completeEdit(Cache cache, StateHolder editor, boolean success) {
        synchronized (cache) {
            CacheEntry entry = (CacheEntry) editor.owner;
            if (entry.currentEditor != editor) {
                throw new IllegalStateException();
            }
            for (int i = 0; i < cache.valueCount; i++) {
                File dirty = entry.dirtyFiles[i];
                if (success && dirty.exists()) {
                    File clean = entry.cleanFiles[i];
                    clean.delete();
                    dirty.renameTo(clean);
                } else {
                    dirty.delete();
                }
            }
            entry.currentEditor = null;
            if (success) {
                boolean complete = true;
                for (int i = 0; i < cache.valueCount; i++) {
                    complete &= entry.cleanFiles[i].exists();
                }
                entry.readable = complete;
            }
        }
    }
}
