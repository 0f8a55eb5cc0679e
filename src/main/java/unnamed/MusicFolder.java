/*
 * Models a folder tree of songs in which each folder holds child folders and FileEntry items, can
 * be written to a Parcel, and derives paths from its contents. getAllSongs walks the tree depth
 * first to collect song files. getCommonPath reduces the parent directories of those files to
 * their shared leading segments. getParentPath takes a directory from the first song or, failing
 * that, from the first subfolder. writeToParcel writes the fields in a fixed order, with a count
 * before each list, and the reading side must follow the same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvefen.music.models.Song;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class MusicFolder extends BaseFolder {

    /**
     * Used by the Parcelable machinery to rebuild folders written by writeToParcel.
     */
    public static final Parcelable.Creator<MusicFolder> CREATOR = new ParcelableCreator2(25);
    public final String name;
    public String description;
    public final ArrayList subfolders;
    public final ArrayList songs;
    public int flags;

    /**
     * Bit 2 of defaultMask swaps description for "" and bit 8 swaps the song list for a new empty
     * one. Subfolders always start empty and flags always start at 0.
     */
    public MusicFolder(String name, String description, ArrayList songs, int defaultMask) {
        this(name, (defaultMask & 2) != 0 ? "" : description, new ArrayList(), (defaultMask & 8) != 0 ? new ArrayList() : songs, 0);
    }

    public MusicFolder(String name, String description, ArrayList subfolders, ArrayList songs, int flags) {
        super(name, description);
        this.name = name;
        this.description = description;
        this.subfolders = subfolders;
        this.songs = songs;
        this.flags = flags;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final String getDescription() {
        return this.description;
    }

    public final String getParentPath() {
        ArrayList arrayList = this.songs;
        // Uses the first song's path, else recurses into the first subfolder, else uses an empty
        // string. A first song at /music/a/x.mp3 gives /music/a. A subfolder whose first song is
        // /music/a/b/x.mp3 reports /music/a/b, so this folder gives /music/a.
        String path = !arrayList.isEmpty() ? ((FileEntry) arrayList.get(0)).file.getPath() : !this.subfolders.isEmpty() ? ((MusicFolder) this.subfolders.get(0)).getParentPath() : "";
        File parentFile = new File(path).getParentFile();
        String parentPath = parentFile != null ? parentFile.getPath() : null;
        // An empty path has no parent, so the result falls back to "".
        return parentPath == null ? "" : parentPath;
    }

    /**
     * Songs from subfolders come first, in subfolder order, followed by this folder's own files.
     * The list holds each FileEntry's file rather than the entry, and getCommonPath reads those
     * files as Song objects.
     */
    public final ArrayList getAllSongs() {
        ArrayList arrayList = new ArrayList();
        Iterator it = this.subfolders.iterator();
        while (it.hasNext()) {
            arrayList.addAll(((MusicFolder) it.next()).getAllSongs());
        }
        ArrayList files = new ArrayList();
        Iterator entryIt = this.songs.iterator();
        while (entryIt.hasNext()) {
            files.add(((FileEntry) entryIt.next()).file);
        }
        arrayList.addAll(files);
        return arrayList;
    }

    public final String getCommonPath() {
        ArrayList arrayList = new ArrayList();
        Iterator it = getAllSongs().iterator();
        while (it.hasNext()) {
            String parent = new File(((Song) it.next()).getPath()).getParent();
            if (parent != null) {
                arrayList.add(parent);
            }
        }
        Iterator parentIt = arrayList.iterator();
        // Starts from the first parent directory. If there are no songs, or none has a parent, the
        // method returns null.
        Object commonPath = !parentIt.hasNext() ? null : parentIt.next();
        while (parentIt.hasNext()) {
            String parent = (String) parentIt.next();
            char separatorChar = File.separatorChar;
            List parts = StringsKt.split((String) commonPath, new char[]{separatorChar}, false, 0);
            List otherParts = StringsKt.split(parent, new char[]{separatorChar}, false, 0);
            // Keep only the leading path segments both parents share
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < Math.min(parts.size(), otherParts.size()) && Intrinsics.areEqual(parts.get(i), otherParts.get(i)); i++) {
                if (i > 0) {
                    sb.append(File.separatorChar);
                }
                sb.append((String) parts.get(i));
            }
            // Each pass can only shorten the prefix: /m/a/b and /m/a/c split into "", m, a and b
            // or c, and they rebuild to /m/a. When no segment is shared, the result becomes "".
            commonPath = sb.toString();
        }
        return (String) commonPath;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.name);
        parcel.writeString(this.description);
        // Each list is preceded by its size so the reader knows how many items follow. Subfolders
        // are written recursively in full.
        parcel.writeInt(this.subfolders.size());
        Iterator it = this.subfolders.iterator();
        while (it.hasNext()) {
            ((MusicFolder) it.next()).writeToParcel(parcel, i);
        }
        parcel.writeInt(this.songs.size());
        Iterator entryIt = this.songs.iterator();
        while (entryIt.hasNext()) {
            ((FileEntry) entryIt.next()).writeToParcel(parcel, i);
        }
        parcel.writeInt(this.flags);
    }
}
