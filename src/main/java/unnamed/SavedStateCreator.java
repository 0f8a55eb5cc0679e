package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads SavedState's own parcel: only the empty marker can be read back from it. */
public final class SavedStateCreator implements Parcelable.ClassLoaderCreator<SavedState> {
    @Override
    public SavedState createFromParcel(Parcel in, ClassLoader loader) {
        if (in.readParcelable(loader) != null) {
            throw new IllegalStateException("superState must be null");
        }
        return SavedState.EMPTY_STATE;
    }

    @Override
    public SavedState createFromParcel(Parcel in) {
        return createFromParcel(in, null);
    }

    @Override
    public SavedState[] newArray(int size) {
        return new SavedState[size];
    }
}
