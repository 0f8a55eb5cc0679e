package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** One key of an Editor's cache: two clean and two dirty files and the editor now writing it. */
public final class EditSession {
    public final String key;
    public final List<File> cleanFiles = new ArrayList<>();
    public final List<File> dirtyFiles = new ArrayList<>();
    public boolean readable;
    public boolean detached;
    public StateHolder currentEditor;

    public EditSession(File directory, String key) {
        this.key = key;
        for (int i = 0; i < 2; i++) {
            cleanFiles.add(new File(directory, key + "." + i));
            dirtyFiles.add(new File(directory, key + "." + i + ".tmp"));
        }
    }
}
