package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One creator serves several parcelable classes; kind picks the class. createFromParcel and
 * newArray must keep the same kind-to-class mapping.
 */
public final class ParcelableCreator2 implements Parcelable.Creator {
    public final int kind;

    public ParcelableCreator2(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 0:
                return new NavBackStackEntryState(parcel);
            case 25: {
                // Read in the order MusicFolder.writeToParcel writes: name, description, the
                // subfolders, the file entries, flags.
                String name = parcel.readString();
                String description = parcel.readString();
                int folderCount = parcel.readInt();
                ArrayList subfolders = new ArrayList(folderCount);
                for (int i = 0; i < folderCount; i++) {
                    subfolders.add(createFromParcel(parcel));
                }
                int entryCount = parcel.readInt();
                ArrayList songs = new ArrayList(entryCount);
                for (int i = 0; i < entryCount; i++) {
                    songs.add(FileEntry.CREATOR.createFromParcel(parcel));
                }
                return new MusicFolder(name, description, subfolders, songs, parcel.readInt());
            }
            default:
                return new AudioSettingsState(parcel);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.kind) {
            case 0:
                return new NavBackStackEntryState[size];
            case 25:
                return new MusicFolder[size];
            default:
                return new AudioSettingsState[size];
        }
    }
}
