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

/**
 * Folder node in a tree: subfolders hold nested MusicFolder nodes and songs holds FileEntry items
 * whose file is a Song.
 */
public final class MusicFolder extends BaseFolder {

    public static final Parcelable.Creator<MusicFolder> CREATOR = new ParcelableCreator2(25);
    public final String name;
    public String description;
    public final ArrayList subfolders;
    public final ArrayList songs;
    public int flags;

    /**
     * Bit 2 of i swaps str2 for "" and bit 8 swaps the song list for a new empty one. Subfolders
     * always start empty and flags always start at 0.
     */
    public MusicFolder(String str, String str2, ArrayList arrayList, int i) {
        this(str, (i & 2) != 0 ? "" : str2, new ArrayList(), (i & 8) != 0 ? new ArrayList() : arrayList, 0);
    }

    public MusicFolder(String str, String str2, ArrayList arrayList, ArrayList arrayList2, int i) {
        super(str, str2);
        this.name = str;
        this.description = str2;
        this.subfolders = arrayList;
        this.songs = arrayList2;
        this.flags = i;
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
        // Uses the first song's path, or else the first subfolder's path found recursively. A
        // folder with neither gives "", whose parent is null, so the result is "". Example:
        // "/music/a/x.mp3" gives "/music/a".
        String path = !arrayList.isEmpty() ? ((FileEntry) arrayList.get(0)).file.getPath() : !this.subfolders.isEmpty() ? ((MusicFolder) this.subfolders.get(0)).getParentPath() : "";
        File parentFile = new File(path).getParentFile();
        String path2 = parentFile != null ? parentFile.getPath() : null;
        return path2 == null ? "" : path2;
    }

    /**
     * Depth first: every subfolder's songs come before this folder's own files.
     */
    public final ArrayList getAllSongs() {
        ArrayList arrayList = new ArrayList();
        Iterator it = this.subfolders.iterator();
        while (it.hasNext()) {
            arrayList.addAll(((MusicFolder) it.next()).getAllSongs());
        }
        ArrayList arrayList2 = new ArrayList();
        Iterator it2 = this.songs.iterator();
        while (it2.hasNext()) {
            arrayList2.add(((FileEntry) it2.next()).file);
        }
        arrayList.addAll(arrayList2);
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
        Iterator it2 = arrayList.iterator();
        // Stays null when no song path has a parent. A single parent is returned unchanged.
        Object next = !it2.hasNext() ? null : it2.next();
        while (it2.hasNext()) {
            String str = (String) it2.next();
            String str2 = (String) next;
            char separatorChar = File.separatorChar;
            List parts = StringsKt.split(str2, new char[]{separatorChar}, false, 0);
            List otherParts = StringsKt.split(str, new char[]{separatorChar}, false, 0);
            // Keep only the leading path segments both parents share
            StringBuilder sb = new StringBuilder();
            // Each parent is compared with the prefix built so far, so the result can only shrink.
            // If the first segments differ, it becomes "".
            for (int i = 0; i < Math.min(parts.size(), otherParts.size()) && Intrinsics.areEqual(parts.get(i), otherParts.get(i)); i++) {
                if (i > 0) {
                    sb.append(File.separatorChar);
                }
                sb.append((String) parts.get(i));
            }
            next = sb.toString();
        }
        return (String) next;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.name);
        parcel.writeString(this.description);
        ArrayList arrayList = this.subfolders;
        parcel.writeInt(arrayList.size());
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            ((MusicFolder) it.next()).writeToParcel(parcel, i);
        }
        ArrayList arrayList2 = this.songs;
        parcel.writeInt(arrayList2.size());
        Iterator it2 = arrayList2.iterator();
        while (it2.hasNext()) {
            ((FileEntry) it2.next()).writeToParcel(parcel, i);
        }
        parcel.writeInt(this.flags);
    }
}
