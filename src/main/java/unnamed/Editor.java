package unnamed;

import java.io.File;

/** The cache that StateHolder's editor form writes into (two files per key). */
public final class Editor {
    /** When set, an editor that loses its session fails its edit at once instead of detaching. */
    public boolean completeOnDetach;

    /**
     * Ends the holder's edit. On success each written dirty file replaces its clean file and the
     * session becomes readable once both its clean files exist; on failure the dirty files are
     * deleted.
     */
    public synchronized void completeEdit(StateHolder editor, boolean success) {
        EditSession session = (EditSession) editor.owner;
        if (session.currentEditor != editor) {
            throw new IllegalStateException("Check failed.");
        }
        for (int i = 0; i < 2; i++) {
            File dirty = session.dirtyFiles.get(i);
            if (success && !session.detached && dirty.exists()) {
                File clean = session.cleanFiles.get(i);
                clean.delete();
                dirty.renameTo(clean);
            } else {
                dirty.delete();
            }
        }
        session.currentEditor = null;
        if (success && !session.detached) {
            session.readable = session.cleanFiles.get(0).exists() && session.cleanFiles.get(1).exists();
        }
    }
}
