/*
 * Parcelable base for saved view state that carries the parent class's state, writing it first to
 * the parcel and reading it back first. EMPTY_STATE stands in for a missing parent state.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class SavedState implements Parcelable {
    // Marker written in place of a missing super state.
    public static final EmptySavedState EMPTY_STATE = new EmptySavedState();
    public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();
    public final Parcelable superState;

    public SavedState() {
        this.superState = null;
    }

    public SavedState(Parcel source, ClassLoader loader) {
        Parcelable parcelable = source.readParcelable(loader);
        // A null read is replaced by EMPTY_STATE, so superState is never null after this
        // constructor.
        if (parcelable == null) {
            parcelable = EMPTY_STATE;
        }

        this.superState = parcelable;
    }

    public SavedState(Parcelable superState) {
        if (superState == null) {
            throw new IllegalArgumentException("superState must not be null");
        } else {
            // Passing EMPTY_STATE back in stores null, which undoes the substitution made when
            // reading from a parcel.
            this.superState = superState == EMPTY_STATE ? null : superState;
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.superState, flags);
    }
}
