package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/** Writes binders and parcelables into a data parcel. */
public final class ParcelWriter {
    private ParcelWriter() {
    }

    public static void writeBinder(Parcel data, IBinder binder) {
        data.writeStrongBinder(binder);
    }

    /** Writes 1 and the value, or 0 for null. */
    public static void writeParcelable(Parcel data, Parcelable value) {
        if (value == null) {
            data.writeInt(0);
        } else {
            data.writeInt(1);
            value.writeToParcel(data, 0);
        }
    }
}
