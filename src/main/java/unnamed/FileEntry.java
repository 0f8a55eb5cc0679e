package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvefen.music.models.Song;

/** A file of a MusicFolder: the song it holds, shown by the song's title in the item menu. */
public final class FileEntry implements Parcelable, TitledItem {
    public static final Parcelable.Creator<FileEntry> CREATOR = new Parcelable.Creator<FileEntry>() {
        @Override
        public FileEntry createFromParcel(Parcel parcel) {
            return new FileEntry(Song.CREATOR.createFromParcel(parcel));
        }

        @Override
        public FileEntry[] newArray(int size) {
            return new FileEntry[size];
        }
    };

    public final Song file;

    public FileEntry(Song file) {
        this.file = file;
    }

    @Override
    public String displayTitle() {
        return file.getTitle();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        file.writeToParcel(parcel, flags);
    }
}
